/*
 * Builds the 24-hour format settings row: a SettingsItem titled from a string resource whose
 * content is a SettingsPage24HourSwitch bound to the same view model.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsItem
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel

class SettingsPage24HourItem(
    private val settingsViewModel: SettingsViewModel
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        SettingsItem(
            title = stringResource(id = R.string.txt_24_hour_format),
            content = {
                SettingsPage24HourSwitch(
                    settingsViewModel = settingsViewModel
                )()
            }
        )
    }
}
