/*
 * Builds the settings screen as a scaffold with an app bar and a scrolling column of titled cards,
 * one per category. Each card gets a one-item list of lambdas, and each lambda calls a section
 * builder and applies its result to the lambda's receiver. One context, view model and navigation
 * controller are shared by all sections.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import android.app.Activity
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsCard
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel

@Composable
fun SettingsPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    val context = LocalContext.current
    // The page must be composed where LocalContext is an Activity, or this cast throws
    // ClassCastException.
    val activity = context as Activity

    // The scaffold's inner padding is applied first so the cards clear the app bar. The horizontal
    // padding is added inside it. verticalScroll lets the column scroll once the cards are taller
    // than the screen.
    Scaffold(
        topBar = {
            AppBar(
                navController,
                stringResource(R.string.txt_settings)
            )
        }
    ) { innerPadding ->
        Column (
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 8.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingsCard(
                title = stringResource(R.string.category_alarm),
                list = listOf(
                    {
                        // SettingsPageBody returns something invocable, and it is called at once
                        // with this lambda's receiver, so the section draws inside the scope that
                        // SettingsCard supplies.
                        SettingsPageBody(context, settingsViewModel, navController)(this)
                    }
                )
            )
            SettingsCard(
                title = stringResource(R.string.category_time_format),
                list = listOf(
                    {
                        // Only the view model is needed here, since the 24-hour item reads and
                        // changes settings state and does not navigate.
                        SettingsPage24HourItem(settingsViewModel)(this)
                    }
                )
            )
            SettingsCard(
                title = stringResource(R.string.category_plan),
                list = listOf(
                    { SettingsPlanSection(context, navController)(this) }
                )
            )
            SettingsCard(
                title = stringResource(R.string.category_permissions),
                list = listOf(
                    {
                        // The access section is the only one that also receives the Activity.
                        SettingsAccessSection(context, navController, activity)(this)
                    }
                )
            )
            SettingsCard(
                title = stringResource(R.string.category_feedback),
                list = listOf(
                    { SettingsFeedbackSection(navController, settingsViewModel)(this) }
                )
            )
            SettingsCard(
                title = stringResource(R.string.category_others),
                list = listOf(
                    { SettingsAboutSection(navController, context)(this) }
                )
            )


        }
    }
}
