package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.utalarm.ui.theme.appSubFontSize
import com.zalravan.ut_app.utalarm.ui.theme.hintColor

/**
 * One line of the notes shown before use, inset to line up with the settings rows.
 */
@Composable
fun AppPriorToUseText(text: String) {
    // The 16 dp horizontal inset matches SettingsItem's, so these notes line up with the settings
    // titles.
    AppText(text, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), hintColor, appSubFontSize)
}
