/*
 * Lays out one full-width settings row: a text column that takes the spare width, an 8dp gap that
 * is always present, and at most one trailing element. A row without a description shows the title
 * alone, centered vertically against the trailing element.
 */
package com.zalravan.ut_app.utalarm.ui.component.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.theme.appSubFontSize
import com.zalravan.ut_app.utalarm.ui.theme.hintColor

/**
 * One settings row: title and optional description, then the trailing content or else the icon.
 * The row is tappable only when onClick is given.
 */
@Composable
fun SettingsItem(
    title: String,
    description: String? = null,
    content: @Composable (() -> Unit)? = null,
    icon: ImageVector? = null,
    onClick: (() -> Unit)? = null
) {
    // Order matters here: fillMaxWidth, then clickable, then padding makes the tap area span the
    // full width, including the 16dp side and 12dp top and bottom insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            AppText(title, color = MaterialTheme.colorScheme.onSurface)
            description?.let {
                // The description sits 2dp under the title, in the smaller sub font size and the
                // hint color.
                AppText(it, Modifier.padding(top = 2.dp), hintColor, appSubFontSize)
            }
        }
        Spacer(Modifier.width(8.dp))
        if (content != null) {
            content()
        } else if (icon != null) {
            // The white tint replaces the vector's own fill, and the size falls back to the icon's
            // 24dp default.
            Icon(icon, "", tint = Color.White)
        }
    }
}
