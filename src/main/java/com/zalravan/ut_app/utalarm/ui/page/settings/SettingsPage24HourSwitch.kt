/*
 * Shows a switch checked from the view model's is24HourFormat and forwards each toggle to
 * change24HourFormat, so the displayed position follows the view model rather than local state.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel

class SettingsPage24HourSwitch(private val settingsViewModel: SettingsViewModel) {
    @Composable
    operator fun invoke() {
        val checked = settingsViewModel.state.value.is24HourFormat
        Switch(
            checked = checked,
            onCheckedChange = {
                settingsViewModel.change24HourFormat(it)
            }
        )
    }
}
