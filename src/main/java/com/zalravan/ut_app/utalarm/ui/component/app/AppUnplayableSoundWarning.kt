/*
 * Shows a warning banner: a 24dp warning icon followed by a string-resource message, laid out in a
 * padded row on the danger background colour.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.icon.FluentWarning24Regular
import com.zalravan.ut_app.utalarm.ui.theme.dangerBackgroundColor

@Composable
fun AppUnplayableSoundWarning() {
    // The background sits on the outer Box rather than on the Row, so it also fills the Row's
    // 16dp/8dp padding.
    Box(Modifier.background(dangerBackgroundColor)) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(FluentWarning24Regular, "", Modifier.size(24.dp))
            // The fixed 12dp spacer sets the gap between the icon and the message.
            Spacer(Modifier.width(12.dp))
            AppText(text = stringResource(R.string.txt_warning_file_not_exist))
        }
    }
}
