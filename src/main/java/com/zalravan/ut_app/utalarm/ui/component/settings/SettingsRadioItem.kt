/*
 * Draws one settings row with a caller-supplied leading slot, a fixed gap and a name with an
 * optional hint below it, all centred vertically. The row responds to taps only when a callback is
 * passed.
 */
package com.zalravan.ut_app.utalarm.ui.component.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.theme.appSubFontSize
import com.zalravan.ut_app.utalarm.ui.theme.hintColor

@Composable
fun SettingsRadioItem(
    name: String,
    hint: String? = null,
    leading: @Composable () -> Unit,
    onClick: (() -> Unit)? = null
) {
    // The enabled flag is onClick != null, so a row with no callback ignores taps and shows no
    // press feedback.
    Row(
        modifier = Modifier
            .clickable(onClick != null, onClick = { onClick?.invoke() })
            .padding(16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        leading()
        Spacer(Modifier.width(24.dp))
        // Weight 1f gives the text column all width left after the leading slot and 24dp spacer,
        // so long text wraps there.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AppText(name, color = MaterialTheme.colorScheme.onSurface)
            // With a null hint only the name is drawn, and the 2dp top padding is skipped.
            if (hint != null) {
                AppText(
                    hint,
                    Modifier.padding(top = 2.dp),
                    hintColor,
                    appSubFontSize
                )
            }
        }
    }
}
