package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail

import kotlin.comparisons.compareValues

/**
 * Orders by normalAlarm.createdAt ascending; any element that is not a NormalAlarmDetail throws
 * ClassCastException.
 */
class NormalAlarmCreatedAtComparator<T>() : Comparator<T> {
    public override fun compare(a: T, b: T): Int {
        return compareValues((a as NormalAlarmDetail).normalAlarm.createdAt, (b as NormalAlarmDetail).normalAlarm.createdAt)
    }
}
