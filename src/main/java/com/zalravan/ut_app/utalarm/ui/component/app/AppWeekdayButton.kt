/*
 * Draws a circular button holding a short label, filled with primaryColor when selected and
 * outlined otherwise, and calls onPressed on each click.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.utalarm.ui.theme.appFontSize
import com.zalravan.ut_app.utalarm.ui.theme.primaryColor

@Composable
fun AppWeekdayButton(text: String, selected: Boolean, onPressed: () -> Unit) {
    OutlinedButton(
        onClick = { onPressed() },
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .aspectRatio(1f),
        shape = CircleShape,
        colors = if (selected) {
            // Only the colours change with selection; the 1dp primaryColor border below is drawn
            // in both states.
            ButtonDefaults.buttonColors(containerColor = primaryColor)
        } else {
            ButtonDefaults.outlinedButtonColors()
        },
        border = BorderStroke(1.dp, primaryColor),
        contentPadding = PaddingValues(0.dp),
    ) {
        AppText(text = text, color = Color.White, fontSize = appFontSize)
    }
}
