/*
 * Shows the snooze length setting as a radio list and saves the chosen value through the settings
 * view model. The page keeps no state of its own. The checked item is whatever snoozeMinute the
 * view model state holds. Picking an item hands its minute count straight to changeSnoozeMinute.
 * Each item carries its minute count as the value and a label built from it: zero gets the
 * no-snooze text, and other counts get the minute string, for example 10 becomes the minute label
 * for 10.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.SelectionData
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsRadioSelection
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.util.StringUtil

/**
 * Settings page that lists the snooze lengths in minutes and saves the chosen one through the view
 * model; 0 means no snooze.
 */
@Composable
fun SnoozeLengthPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel,
) {
    // StringUtil.getMinString takes a Context rather than being composable, so the context is read
    // once here for the labels of the non-zero lengths.
    val context = LocalContext.current

    // The content lambda pads by the Scaffold's paddingValues first, so the radio list starts
    // below the app bar rather than under it.
    Scaffold(
        topBar = { AppBar(navController = navController, title = stringResource(R.string.txt_snooze_length)) },
        content = { paddingValues: PaddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .padding(horizontal = 8.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The same lengths as the alarm's own snooze sheet, stored here in minutes.
                SettingsRadioSelection(
                    selectionDataList = listOf(0, 1, 2, 3, 5, 10, 15, 20).map { minute ->
                        SelectionData(
                            name = if (minute == 0) stringResource(R.string.txt_no_snooze) else StringUtil.getMinString(context, minute),
                            value = minute
                        )
                    },
                    onSelected = { value: Int -> settingsViewModel.changeSnoozeMinute(value) },
                    currentValue = settingsViewModel.state.value.snoozeMinute,
                )
            }
        }
    )
}
