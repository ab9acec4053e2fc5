/*
 * Lays out one full-width, 56dp-high row for a bottom sheet list. The row holds an optional icon,
 * then a title and/or leading content that share the free width, then a trailing slot that falls
 * back to a right chevron. Clicks are enabled only when onClick is non-null.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular

@Composable
fun AppBottomSheetListTile(
    title: String? = null,
    leading: @Composable (() -> Unit)? = null,
    icon: ImageVector? = null,
    iconTint: Color? = null,
    trailing: @Composable (() -> Unit)? = null,
    contentPadding: PaddingValues? = null,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .padding(contentPadding ?: PaddingValues(0.dp))
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .height(56.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(Modifier.width(8.dp))
        if (icon != null) {
            Icon(
                icon,
                "",
                Modifier.padding(start = 8.dp),
                iconTint ?: Color.White
            )
        }
        // The two spacers stay even when icon is null, so the title still starts after 8dp + 12dp
        // = 20dp of blank space.
        Spacer(Modifier.width(12.dp))
        if (title != null) {
            AppText(
                title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        // When both title and leading are given, each has weight 1f, so they split the free width
        // equally.
        if (leading != null) {
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                leading()
            }
        }
        Spacer(Modifier.width(8.dp))
        // Only a null trailing selects the default chevron. Passing an empty lambda instead shows
        // nothing at the end of the row.
        if (trailing == null) {
            Icon(
                FluentChevronRight24Regular,
                "",
                tint = Color.White
            )
        } else {
            trailing()
        }
        Spacer(Modifier.width(12.dp))
    }
}
