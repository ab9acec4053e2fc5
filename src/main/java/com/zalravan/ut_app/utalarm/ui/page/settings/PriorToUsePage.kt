/*
 * Shows a settings page with an app bar and a vertically scrolling column of four cards. Two cards
 * hold composables for the device-off and earphone-not-connected situations. The other two each
 * hold one item that opens a terms page for the terms of service or the privacy policy. The app
 * bar and both items share the given NavController.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.TermType
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsCard
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsItem
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.util.NavigationUtil

/**
 * Each terms item navigates to a route of the form "TermsPage/<n>", where n is the ordinal of a
 * TermType entry. The number sent therefore depends on the order in which TermType declares TOS
 * and PP.
 */
@Composable
fun PriorToUsePage(
    navController: NavController,
    settingsViewModel: SettingsViewModel,
) {
    // The scaffold padding is applied before the 8dp side padding so that content starts below the
    // app bar. verticalScroll comes after fillMaxSize, so the column scrolls when the cards are
    // taller than the screen.
    Scaffold(
        topBar = { AppBar(navController, stringResource(R.string.txt_prior_to_use)) }
    ) { scaffoldPadding ->
        Column(
            modifier = Modifier
                .padding(scaffoldPadding)
                .padding(start = 8.dp, end = 8.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // When device off
            SettingsCard(title = stringResource(R.string.txt_when_device_off), list = listOf { WhenDeviceOff() })

            // When earphone not connected
            SettingsCard(title = stringResource(R.string.txt_when_earphone_not_connected), list = listOf { WhenEarphoneNotConnected() })

            // Tos
            SettingsCard(list = listOf { SettingsItem(
                title = stringResource(R.string.txt_tos),
                icon = FluentChevronRight24Regular,
                onClick = { NavigationUtil.navigate(navController, "TermsPage/${TermType.TOS.ordinal}") }
            ) })
            // Pp
            SettingsCard(list = listOf { SettingsItem(
                title = stringResource(R.string.txt_privacy_policy),
                icon = FluentChevronRight24Regular,
                onClick = { NavigationUtil.navigate(navController, "TermsPage/${TermType.PP.ordinal}") }
            ) })
        }
    }
}
