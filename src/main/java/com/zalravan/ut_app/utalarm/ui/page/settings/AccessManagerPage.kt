package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import kotlinx.coroutines.launch

/**
 * Access manager: a permissions tab and a battery tab over a pager, so either can be reached by
 * a tap on its tab or by swiping.
 */
@Composable
fun AccessManagerPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState { ConstantUtil.accessManagerPageTabCount }

    Scaffold(
        topBar = {
            AppBar(
                navController = navController,
                title = stringResource(R.string.txt_access_manager)
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            TabRow(selectedTabIndex = pagerState.currentPage, divider = {}) {
                listOf(
                    ConstantUtil.permissionsTabIndex to R.string.txt_permissions,
                    ConstantUtil.batteryTabIndex to R.string.txt_battery
                ).forEach { (tabIndex, titleResId) ->
                    Tab(
                        selected = pagerState.currentPage == tabIndex,
                        onClick = { scope.launch { pagerState.animateScrollToPage(tabIndex) } },
                        text = { AppText(text = stringResource(titleResId)) }
                    )
                }
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f)
            ) { page ->
                AccessManagerPageContent(page)
            }
        }
    }
}
