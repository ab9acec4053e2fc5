/*
 * Builds the user-facing text for an alarm app: unit counts with singular or plural labels, clock
 * times, countdowns, repeat-day summaries, a toast saying how long until an alarm fires, and
 * currency-formatted prices. The object holds no state. Functions that take a Context read their
 * labels from string resources. The time helpers format a LocalDateTime with fixed patterns, and
 * getTimeString reuses getHmTimeString, adding an AM/PM suffix in 12-hour mode.
 */
package com.zalravan.ut_app.utalarm.util

import android.content.Context
import com.zalravan.ut_app.utalarm.R
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.roundToInt

object StringUtil {

    /**
     * Only exactly 1 takes the singular label, so 0 and negative values get the plural, as in the
     * next two functions.
     */
    fun getMinString(context: Context, min: Int): String {
        return if (min == 1) "$min ${context.getString(R.string.txt_minute)}" else "$min ${context.getString(R.string.txt_minutes)}"
    }

    fun getSecString(context: Context, sec: Int): String {
        return if (sec == 1) "$sec ${context.getString(R.string.txt_second)}" else "$sec ${context.getString(R.string.txt_seconds)}"
    }

    fun getMonthString(context: Context, month: Int): String {
        return if (month == 1) "$month ${context.getString(R.string.txt_month)}" else "$month ${context.getString(R.string.txt_months)}"
    }

    /**
     * "H" gives hours 0–23 and "h" gives 1–12, both without a leading zero, so 13:05:09 shows as
     * "1:05:09" in 12-hour mode with no AM/PM marker.
     */
    fun getHmsTimeString(localDateTime: LocalDateTime, is24HourFormat: Boolean): String {
        return if (is24HourFormat) {
            localDateTime.format(
                DateTimeFormatter.ofPattern("H:mm:ss")
            )
        } else {
            localDateTime.format(
                DateTimeFormatter.ofPattern("h:mm:ss")
            )
        }
    }

    fun getHmTimeString(localDateTime: LocalDateTime, is24HourFormat: Boolean): String {
        return if (is24HourFormat) {
            localDateTime.format(
                DateTimeFormatter.ofPattern("H:mm")
            )
        } else {
            localDateTime.format(
                DateTimeFormatter.ofPattern("h:mm")
            )
        }
    }

    fun getTimeString(localDateTime: LocalDateTime, is24HourFormat: Boolean): String {
        return if (is24HourFormat) {
            getHmTimeString(
                localDateTime,
                is24HourFormat
            )
        } else {
            // The suffix depends on hour < 12: 00:30 gives "12:30 AM" and 12:00 gives "12:00 PM".
            // The AM and PM literals are not taken from resources.
            getHmTimeString(
                localDateTime,
                is24HourFormat
            ) + " " + (if (localDateTime.hour < 12) "AM" else "PM")
        }
    }

    fun getCountdownString(millisecond: Long): String {
        // Integer division truncates, so 125999 ms becomes 125 s and shows as "02:05". Minutes are
        // not capped at 59, so 3,600,000 ms shows as "60:00".
        val second = millisecond / 1000
        val min = second / 60
        val leftSec = second % 60

        return String.format("%02d:%02d", min, leftSec)
    }

    // Weekday bits: 0x40 = Sunday down to 0x01 = Saturday; 0 = no repeat, 127 = every day
    fun getWeekdayEnabledString(context: Context, weekdayFlags: Int): String {
        if (weekdayFlags == 0) {
            return context.getString(R.string.txt_no_repeat)
        }
        if (weekdayFlags == 127) {
            return context.getString(R.string.txt_every_day)
        }

        // Each set bit appends its day label and a space, in Sunday-first order, so 0x41 gives the
        // Sunday and Saturday labels with a trailing space.
        return (if (weekdayFlags and 0x40 != 0) "${context.getString(R.string.txt_sun)} " else "") +
                (if (weekdayFlags and 0x20 != 0) "${context.getString(R.string.txt_mon)} " else "") +
                (if (weekdayFlags and 0x10 != 0) "${context.getString(R.string.txt_tue)} " else "") +
                (if (weekdayFlags and 0x08 != 0) "${context.getString(R.string.txt_wed)} " else "") +
                (if (weekdayFlags and 0x04 != 0) "${context.getString(R.string.txt_thu)} " else "") +
                (if (weekdayFlags and 0x02 != 0) "${context.getString(R.string.txt_fri)} " else "") +
                (if (weekdayFlags and 0x01 != 0) "${context.getString(R.string.txt_sat)} " else "")
    }

    fun getNormalAlarmToastMessage(context: Context, unixTime: Long): String {
        // The remaining time is truncated to whole minutes, so 90.5 minutes becomes 90, which
        // splits into 0 days, 1 hr and 30 min. Anything under a minute gives 0 and selects the
        // txt_toast_set_normal_alarm_1 message.
        val diff = (unixTime - Instant.now().toEpochMilli()) / 1000 / 60

        val min = diff % 60
        var hr = diff / 60
        val day = hr / 24
        hr %= 24
        // Unlike getMinString, these put no space between the number and its label.
        val dayStr = if (day == 1L) "$day${context.getString(R.string.txt_day)}" else "$day${context.getString(R.string.txt_days)}"
        val hrStr = if (hr == 1L) "$hr${context.getString(R.string.txt_hour)}" else "$hr${context.getString(R.string.txt_hours)}"
        val minStr = if (min == 1L) "$min${context.getString(R.string.txt_minute)}" else "$min${context.getString(R.string.txt_minutes)}"

        // Each branch picks one of four resources depending on which of hr and min are zero, so
        // zero parts are left out of the message. For example, 1500 minutes is 1 day, 1 hr and 0
        // min, which selects the d_hr resource.
        return if (day > 0) {
            when {
                hr == 0L && min == 0L -> context.getString(R.string.txt_toast_set_normal_alarm_d, dayStr)
                hr == 0L -> context.getString(R.string.txt_toast_set_normal_alarm_d_min, dayStr, minStr)
                min == 0L -> context.getString(R.string.txt_toast_set_normal_alarm_d_hr, dayStr, hrStr)
                else -> context.getString(R.string.txt_toast_set_normal_alarm_d_hr_min, dayStr, hrStr, minStr)
            }
        } else {
            when {
                hr == 0L && min == 0L -> context.getString(R.string.txt_toast_set_normal_alarm_1)
                hr == 0L -> context.getString(R.string.txt_toast_set_normal_alarm_min, minStr)
                min == 0L -> context.getString(R.string.txt_toast_set_normal_alarm_hr, hrStr)
                else -> context.getString(R.string.txt_toast_set_normal_alarm_hr_min, hrStr, minStr)
            }
        }
    }

    fun getFormattedPrice(currencyCode: String, price: Double, avoidZero: Boolean): String {
        try {
            val currency = Currency.getInstance(currencyCode)
            val symbol = currency.symbol
            var decimalDigits = currency.defaultFractionDigits
            // This rounds to the currency's default fraction digits. With 2 digits, 3.456 becomes
            // 346 / 100 = 3.46.
            var newPrice = (price * 10.0.pow(decimalDigits)).roundToInt() / 10.0.pow(decimalDigits)
            // Add decimal digits until the rounded price is no longer zero
            while (avoidZero && ceil(newPrice) == 0.0) {
                decimalDigits++
                newPrice = (price * 10.0.pow(decimalDigits)).roundToInt() / 10.0.pow(decimalDigits)
            }
            // Currencies with zero fraction digits print the price rounded to an integer.
            // Locale.ROOT keeps '.' as the decimal separator whatever the device locale.
            return if (decimalDigits > 0)
                "$symbol${"%.${decimalDigits}f".format(Locale.ROOT, newPrice)}"
            else
                "$symbol${price.roundToInt()}"
        } catch (e: IllegalArgumentException) {
            // Currency.getInstance rejects unknown codes. In that case the result is the raw code
            // followed directly by the unrounded Double, such as the code then "1.5".
            return "$currencyCode$price"
        }
    }
}
