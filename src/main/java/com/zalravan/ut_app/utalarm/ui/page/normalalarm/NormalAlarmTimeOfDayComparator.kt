/*
 * Orders alarm details by clock time within the day, ignoring the date.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail

import kotlin.comparisons.compareValues

class NormalAlarmTimeOfDayComparator : Comparator<NormalAlarmDetail> {
    /**
     * The time becomes minutes since midnight: 07:30 is 7*60+30 = 450, so it sorts before 08:05,
     * which is 485.
     */
    override fun compare(a: NormalAlarmDetail, b: NormalAlarmDetail): Int = compareValues(
        a.normalAlarm.hourOfDay * 60 + a.normalAlarm.minute,
        b.normalAlarm.hourOfDay * 60 + b.normalAlarm.minute
    )
}
