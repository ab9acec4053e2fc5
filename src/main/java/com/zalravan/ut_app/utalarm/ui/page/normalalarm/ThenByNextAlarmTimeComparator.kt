/*
 * Wraps another alarm-detail comparator and breaks its ties by the next alarm Unix time, earliest
 * first.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail

import kotlin.comparisons.compareValues

class ThenByNextAlarmTimeComparator(thisComparator: Comparator<NormalAlarmDetail>) : Comparator<NormalAlarmDetail> {
    private val thisComparator: Comparator<NormalAlarmDetail> = thisComparator

    override fun compare(a: NormalAlarmDetail, b: NormalAlarmDetail): Int {
        // The wrapped result wins unless it is 0. For example, under
        // NormalAlarmTimeOfDayComparator two 07:30 alarms are then ordered by whichever fires
        // sooner.
        val previousCompare = thisComparator.compare(a, b)
        return if (previousCompare != 0) previousCompare
        else compareValues(a.normalAlarm.nextAlarmUnixTime, b.normalAlarm.nextAlarmUnixTime)
    }
}
