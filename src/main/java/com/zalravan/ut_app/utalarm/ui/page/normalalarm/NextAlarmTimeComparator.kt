/*
 * Orders alarm details by their next alarm Unix time, earliest first.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail

import kotlin.comparisons.compareValues

class NextAlarmTimeComparator : Comparator<NormalAlarmDetail> {
    /**
     * If either time is null, compareValues sorts the null before any non-null value.
     */
    override fun compare(a: NormalAlarmDetail, b: NormalAlarmDetail): Int = compareValues(
        a.normalAlarm.nextAlarmUnixTime,
        b.normalAlarm.nextAlarmUnixTime
    )
}
