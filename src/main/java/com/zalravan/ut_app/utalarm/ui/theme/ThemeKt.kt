package com.zalravan.ut_app.utalarm.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Always a dark scheme; a non-null color replaces only the background, letting a screen tint its
 * backdrop.
 */
@Composable
fun AppTheme(
    color: Color? = null,
    content: @Composable () -> Unit,
) {

    val colors = darkColorScheme(
        primary = PrimaryColor,
        onPrimary = AccentColor,
        secondary = AccentColor,
        background = color ?: BackgroundColor,
    )

    MaterialTheme(
        colorScheme = colors,
        content = content,
    )
}
