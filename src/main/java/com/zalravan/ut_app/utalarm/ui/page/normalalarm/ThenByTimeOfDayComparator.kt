/*
 * Wraps another alarm-detail comparator and breaks its ties by clock time within the day.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail

import kotlin.comparisons.compareValues

class ThenByTimeOfDayComparator(thisComparator: Comparator<NormalAlarmDetail>) : Comparator<NormalAlarmDetail> {
    private val thisComparator: Comparator<NormalAlarmDetail> = thisComparator

    override fun compare(a: NormalAlarmDetail, b: NormalAlarmDetail): Int {
        // The wrapped comparator decides first; any nonzero result is returned unchanged.
        val previousCompare = thisComparator.compare(a, b)

        // On a tie the alarms are compared in minutes since midnight. For example, 00:00 is 0 and
        // sorts before 23:59, which is 1439.
        return if (previousCompare != 0) previousCompare
        else compareValues(
            a.normalAlarm.hourOfDay * 60 + a.normalAlarm.minute,
            b.normalAlarm.hourOfDay * 60 + b.normalAlarm.minute
        )
    }
}
