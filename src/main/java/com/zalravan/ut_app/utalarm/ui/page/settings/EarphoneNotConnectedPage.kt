/*
 * Shows a settings screen for the behaviour used when earphones are not connected, with a titled
 * top bar over one radio selection of three options. The current choice is read from the view
 * model's `earphoneNotConnectedBehaviour` state. Each selection is passed straight to
 * `changeEarphoneNotConnectedBehaviour`, so the view model holds the setting and this page keeps
 * none.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.SelectionData
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsRadioSelection
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel

/**
 * All labels here come from `stringResource`, so unlike `AutoStopLengthPage` this page does not
 * need to read a Context.
 */
@Composable
fun EarphoneNotConnectedPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel,
) {
    // The layout matches `AutoStopLengthPage`: the `Scaffold` padding keeps the content below the
    // top bar, plus an 8 dp side inset.
    Scaffold(
        topBar = { AppBar(navController = navController, title = stringResource(R.string.txt_earphone_not_connected)) },
        content = { paddingValues: PaddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .padding(horizontal = 8.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The integer codes are not in display order: ring speaker is 0, vibrate is 2 and
                // not trigger is 1. It is these codes, not list positions, that are sent to the
                // view model and compared with `currentValue`. Reordering the entries only changes
                // what is shown, but renumbering them would change which option an existing
                // `earphoneNotConnectedBehaviour` value selects. Only the vibrate option has a
                // description.
                SettingsRadioSelection(
                    selectionDataList = listOf(
                        SelectionData(
                            name = stringResource(R.string.txt_ring_speaker),
                            value = 0
                        ),
                        SelectionData(
                            name = stringResource(R.string.txt_vibrate_without_sound),
                            description = stringResource(R.string.txt_vibrate_without_sound_message),
                            value = 2
                        ),
                        SelectionData(
                            name = stringResource(R.string.txt_not_trigger),
                            value = 1
                        ),
                    ),
                    onSelected = { value: Int ->
                        settingsViewModel.changeEarphoneNotConnectedBehaviour(
                            behaviour = value,
                        )
                    },
                    currentValue = settingsViewModel.state.value.earphoneNotConnectedBehaviour,
                )
            }
        }
    )
}
