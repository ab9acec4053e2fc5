package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel

// Switch bound to the vibrate setting of the alarm settings card
@Composable
internal fun SettingsPageVibrateContent(
        settingsViewModel: SettingsViewModel) {
    // Reading state.value during composition makes the switch recompose whenever the view model
    // replaces its state.
    val vibrate = settingsViewModel.state.value.isVibrate
    // The switch shows only the stored value; it moves after changeVibrate updates the state.
    Switch(checked = vibrate, onCheckedChange = {
        settingsViewModel.changeVibrate(it)
    })
}
