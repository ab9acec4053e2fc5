/*
 * Plain JUnit checks, without Robolectric, of NormalAlarm.nextAlarmUnixTime for single-weekday
 * flags and for zero flags, read in the system time zone, plus one countdown string.
 */
package com.zalravan.ut_app.utalarm.room.entity

import com.zalravan.ut_app.utalarm.util.DateUtil
import com.zalravan.ut_app.utalarm.util.StringUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId

class NormalAlarmTest {
    private fun alarm(hour: Int, minute: Int, flags: Int) =
        NormalAlarm(0L, "uuid", hour, minute, flags, true, 0L)

    @Test
    fun nextAlarmUnixTimeLandsOnTheOnlyChosenWeekday() {
        // index 0 is Sunday, 6 is Saturday
        val days = listOf(DayOfWeek.SUNDAY) + DayOfWeek.entries.take(6)
        val now = System.currentTimeMillis()
        days.forEachIndexed { index, day ->
            val flags = DateUtil.toWeekdayFlags(BooleanArray(7) { it == index })
            // Read back in the system zone, the same zone the weekday and hour checks assume.
            val next = Instant.ofEpochMilli(alarm(7, 30, flags).nextAlarmUnixTime).atZone(ZoneId.systemDefault())
            assertEquals(day, next.dayOfWeek)
            assertEquals(7, next.hour)
            assertEquals(30, next.minute)
            assertTrue(next.toInstant().toEpochMilli() > now)
            // Within 7 × 24 × 3600 × 1000 = 604,800,000 ms, at most one week ahead.
            assertTrue(next.toInstant().toEpochMilli() - now <= 7 * 24 * 3600 * 1000L)
        }
    }

    @Test
    fun oneShotAlarmRingsWithinADay() {
        val now = System.currentTimeMillis()
        val next = alarm(0, 0, 0).nextAlarmUnixTime
        // Flags 0 and midnight: the time must be strictly future and at most 86,400,000 ms away.
        assertTrue(next > now && next - now <= 24 * 3600 * 1000L)
    }

    @Test
    fun countdownStringKeepsMinutesPastAnHour() {
        // 3,725,000 ms is 3,725 s, which is 62 minutes and 5 seconds; minutes are not folded into
        // hours.
        assertEquals("62:05", StringUtil.getCountdownString(3_725_000L))
    }
}
