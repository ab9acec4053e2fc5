/*
 * Holds an alarm's time, day flags and state; DateUtil packs the day flags into one Int.
 */
package com.zalravan.ut_app.utalarm.dataclass

import com.zalravan.ut_app.utalarm.util.DateUtil

data class OldAlarmData(
    val id: Int,
    val hour: Int,
    val minute: Int,
    val sun: Boolean,
    val mon: Boolean,
    val tue: Boolean,
    val wed: Boolean,
    val thu: Boolean,
    val fri: Boolean,
    val sat: Boolean,
    val requestCode: Int,
    val isOn: Boolean,
    val isRepeat: Boolean
) {
    fun getWeekdayFlags():Int{
        // The array runs from Sunday at index 0 to Saturday at index 6.
        val weeklyRepeat = booleanArrayOf(sun, mon, tue, wed, thu, fri, sat)
        return DateUtil.toWeekdayFlags(weeklyRepeat)
    }
}
