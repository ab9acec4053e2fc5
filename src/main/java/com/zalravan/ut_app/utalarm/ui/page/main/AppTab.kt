/*
 * Renders one tab label as a Material 3 Tab, with an optional icon before the text, tinted with
 * the theme accent color when selected and white otherwise.
 */
package com.zalravan.ut_app.utalarm.ui.page.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.theme.accentColor

@Composable
fun AppTab(
    vector: ImageVector? = null,
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Selection state and click handling are passed straight through and the tab keeps no state,
    // so the caller decides which tab is selected.
    Tab(
        selected = selected,
        onClick = onClick,
        text = {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and its 8 dp gap are added only when a vector is given, so text-only
                // tabs start at the left edge with no leading space.
                if (vector != null) {
                    Icon(
                        vector,
                        contentDescription = ""
                    )
                    Spacer(Modifier.width(8.dp))
                }
                AppText(text = text, fontSize = 14.sp)
            }
        },
        selectedContentColor = accentColor,
        unselectedContentColor = Color.White,
    )
}
