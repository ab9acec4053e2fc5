/*
 * Wraps another alarm-detail comparator and breaks its ties by createdAt. Wrappers like this can
 * be nested to build a sort order with several keys.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail

import kotlin.comparisons.compareValues

class ThenByCreatedAtComparator(thisComparator: Comparator<NormalAlarmDetail>) : Comparator<NormalAlarmDetail> {
    private val thisComparator: Comparator<NormalAlarmDetail> = thisComparator

    override fun compare(a: NormalAlarmDetail, b: NormalAlarmDetail): Int {
        // createdAt is consulted only when the wrapped comparator returns 0. For example, two
        // enabled alarms under EnabledFirstComparator fall back to creation order.
        val previousCompare = thisComparator.compare(a, b)

        return if (previousCompare != 0) previousCompare
        else compareValues(a.normalAlarm.createdAt, b.normalAlarm.createdAt)
    }
}
