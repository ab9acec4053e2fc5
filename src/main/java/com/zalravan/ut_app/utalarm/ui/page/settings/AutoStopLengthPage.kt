/*
 * Shows a settings screen for choosing the auto-stop length, with a top bar titled from a string
 * resource above one radio selection of eight fixed durations. The highlighted entry comes from
 * the view model's current `autoStopSecond` state. Choosing an entry sends its value to
 * `changeAutoStopSecond`. The view model owns the setting, and this page only reads it and passes
 * changes on.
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
 * `navController` is only handed to `AppBar`. `settingsViewModel` supplies both the current value
 * and the change handler, so the page holds no state of its own.
 */
@Composable
fun AutoStopLengthPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel,
) {
    // Context is read here because the `StringUtil` helpers need it to build the duration labels,
    // while the title uses `stringResource` instead.
    val context = LocalContext.current

    // The `Scaffold` padding is applied first so the list starts below the top bar, and an 8 dp
    // horizontal inset is added on top of it.
    Scaffold(
        topBar = { AppBar(navController = navController, title = stringResource(R.string.txt_auto_stop_after)) },
        content = { paddingValues: PaddingValues ->

            Column(
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .padding(horizontal = 8.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // Each value is in seconds even when its label is in minutes, so a minute entry
                // stores minutes times 60. For example, the 5 minute label stores 300 and the 60
                // minute label stores 3600. Labels and values are written separately, so both must
                // be changed together. A stored `autoStopSecond` outside these eight numbers has
                // no entry of its own.
                SettingsRadioSelection(
                    selectionDataList = listOf(
                        SelectionData(
                            name = StringUtil.getSecString(context, 10),
                            value = 10
                        ),
                        SelectionData(
                            name = StringUtil.getMinString(context, 1),
                            value = 60
                        ),
                        SelectionData(
                            name = StringUtil.getMinString(context, 2),
                            value = 120
                        ),
                        SelectionData(
                            name = StringUtil.getMinString(context, 3),
                            value = 180
                        ),
                        SelectionData(
                            name = StringUtil.getMinString(context, 5),
                            value = 300
                        ),
                        SelectionData(
                            name = StringUtil.getMinString(context, 10),
                            value = 600
                        ),
                        SelectionData(
                            name = StringUtil.getMinString(context, 30),
                            value = 1800
                        ),
                        SelectionData(
                            name = StringUtil.getMinString(context, 60),
                            value = 3600
                        ),
                    ),
                    onSelected = { value: Int ->
                        settingsViewModel.changeAutoStopSecond(value)
                    },
                    currentValue = settingsViewModel.state.value.autoStopSecond,
                )

            }
        }
    )
}
