/*
 * Wraps Material 3 Text so screens share one default size from the theme while each call can still
 * override color, size, weight, decoration, line limit and overflow.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

import com.zalravan.ut_app.utalarm.ui.theme.appFontSize

/**
 * The app's text: appFontSize unless told otherwise; an unspecified color takes the surrounding
 * content color.
 */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = appFontSize,
    fontWeight: FontWeight? = null,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // Every argument passes straight through. With maxLines at Int.MAX_VALUE and overflow set to
    // Clip, text wraps freely by default, and only a caller-set line limit cuts off the excess,
    // with no ellipsis.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textDecoration = textDecoration,
        overflow = overflow,
        maxLines = maxLines,
    )
}
