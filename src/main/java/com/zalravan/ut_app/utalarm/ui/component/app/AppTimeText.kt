/*
 * Renders a clock time from an Instant as one baseline-aligned row: the formatted time, plus a
 * separately sized AM/PM label in 12-hour mode only.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.utalarm.util.DateUtil
import com.zalravan.ut_app.utalarm.util.StringUtil

import java.time.Instant

/**
 * hh:mm[:ss] AM, PM
 */
@Composable
fun AppTimeText(
    instant: Instant,
    fontSize: TextUnit,
    amPmFontSize: TextUnit,
    color: Color = Color.White,
    is24Hour: Boolean,
    showSeconds: Boolean = false
) {
    // The Instant is converted once, so the time string and the AM/PM choice both read the same
    // value.
    val dateTime = DateUtil.getLocalDateTime(instant)
    Row {
        val timeString = if (showSeconds) {
            StringUtil.getHmsTimeString(dateTime, is24Hour)
        } else {
            StringUtil.getHmTimeString(dateTime, is24Hour)
        }
        // alignByBaseline on both texts keeps their baselines level even though fontSize and
        // amPmFontSize can differ.
        AppText(timeString, Modifier.alignByBaseline(), color, fontSize)

        if (!is24Hour) {
            Spacer(Modifier.width(4.dp))
            // An hour below 12 gives AM, so hour 0 (midnight) shows AM and hour 12 (noon) shows
            // PM.
            AppText(
                text = if (dateTime.hour < 12) "AM" else "PM",
                modifier = Modifier.alignByBaseline(),
                color = color,
                fontSize = amPmFontSize
            )
        }
    }
}
