/*
 * Builds the access manager screen: a scaffold with an app bar, then a tab row above a horizontal
 * pager. Both are driven by one pager state. Tapping a tab starts an animated scroll in a
 * coroutine. Swiping the pager changes currentPage, which the tab row reads back to move its
 * selection.
 */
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
import com.zalravan.ut_app.utalarm.ui.page.settings.accessmanager.BatteryPage
import com.zalravan.ut_app.utalarm.ui.page.settings.accessmanager.PermissionPage
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import kotlinx.coroutines.launch

/**
 * Access manager: a tab row over a pager. Index 0 shows the permission page and index 1 the
 * battery page.
 */
@Composable
fun AccessManagerPage(navController: NavController, settingsViewModel: SettingsViewModel) {
    // The page count comes from ConstantUtil.accessManagerPageTabCount, so keep it equal to the
    // number of titles listed below.
    val pagerState = rememberPagerState { ConstantUtil.accessManagerPageTabCount }
    // animateScrollToPage is a suspend function, so tab clicks need a scope, and this one is
    // cancelled when the composable leaves composition.
    val scope = rememberCoroutineScope()
    Scaffold(topBar = { AppBar(navController, stringResource(R.string.txt_access_manager)) }) { innerPadding ->
        Column(Modifier.padding(innerPadding).fillMaxSize()) {
            // The selected tab follows currentPage, so a swipe also moves the tab indicator.
            TabRow(selectedTabIndex = pagerState.currentPage) {
                // Each title's position in this list is its page index, so this order must match
                // ConstantUtil.permissionsTabIndex and batteryTabIndex.
                listOf(R.string.category_permissions, R.string.txt_battery).forEachIndexed { index, title ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { AppText(stringResource(title)) }
                    )
                }
            }
            // weight(1f) gives the pager all the height the column has left below the tab row.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                when (page) {
                    // The when has no else branch, so a page index that matches neither constant
                    // composes an empty page.
                    ConstantUtil.permissionsTabIndex -> PermissionPage()
                    ConstantUtil.batteryTabIndex -> BatteryPage()
                }
            }
        }
    }
}
