/*
 * Renders AppTimeText on its own for one local time, 15:05, and checks which text nodes each clock
 * format produces. The 12-hour form must show "3:05" and a separate "PM" node. The 24-hour form,
 * with seconds on, must show "15:05:00" and no marker.
 */
package com.zalravan.ut_app.utalarm.ui.component

import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.unit.sp
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalravan.ut_app.utalarm.ui.component.app.AppTimeText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(AndroidJUnit4::class)
class AppTimeTextTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The instant reads as 15:05:00 in the system default zone, so both tests expect the
     * composable to show it in that same zone.
     */
    private val quarterPastThreePm = LocalDateTime.of(2026, 3, 1, 15, 5).atZone(ZoneId.systemDefault()).toInstant()

    @Test
    fun twelveHourFormShowsHourAndPmMarker() {
        compose.setContent { AppTimeText(quarterPastThreePm, 40.sp, 20.sp, is24Hour = false) }
        // Each lookup matches whole text, not a substring, so the time and the marker must each
        // exist as a text of their own.
        compose.onNodeWithText("3:05").assertExists()
        compose.onNodeWithText("PM").assertExists()
    }

    @Test
    fun twentyFourHourFormShowsHourWithoutMarker() {
        compose.setContent { AppTimeText(quarterPastThreePm, 40.sp, 20.sp, is24Hour = true, showSeconds = true) }
        compose.onNodeWithText("15:05:00").assertExists()
        compose.onNodeWithText("PM").assertDoesNotExist()
    }
}
