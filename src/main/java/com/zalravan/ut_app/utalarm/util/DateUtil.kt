/*
 * Converts instants to local date-time in the system default zone, and packs seven weekday
 * booleans into an Int bit mask and back, with index 0 as the highest bit.
 */
package com.zalravan.ut_app.utalarm.util

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

object DateUtil {
    fun getLocalDateTime(instant: Instant): LocalDateTime {
        return instant.atZone(ZoneId.systemDefault()).toLocalDateTime()
    }

    fun getInstantOfTodayAt(hourOfDay: Int, minute: Int): Instant {
        // Seconds and nanos are zeroed, and the date stays today even when the time has already
        // passed.
        return ZonedDateTime.now(ZoneId.systemDefault())
            .withHour(hourOfDay)
            .withMinute(minute)
            .withSecond(0)
            .withNano(0)
            .toInstant()
    }

    fun toWeekdayFlags(weekdayFlagsBoolArray: BooleanArray): Int {
        // Example: true only at indexes 0 and 6 gives "1000001", which is 65.
        return weekdayFlagsBoolArray.joinToString("") { if (it) "1" else "0" }.toInt(2)
    }

    fun toWeekdayFlagsBoolArray(weekdayFlags: Int): BooleanArray {
        // Index i reads bit 6 - i, so 65 gives true only at indexes 0 and 6; any bits above bit 6
        // are ignored.
        return BooleanArray(7) { index -> weekdayFlags and (1 shl (6 - index)) != 0 }
    }
}
