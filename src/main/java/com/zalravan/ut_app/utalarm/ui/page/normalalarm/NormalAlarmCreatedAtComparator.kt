/*
 * Supplies a Comparator that sorts alarm detail entries by when their alarm was created.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail

import kotlin.comparisons.compareValues

/**
 * Orders by normalAlarm.createdAt ascending.
 */
class NormalAlarmCreatedAtComparator : Comparator<NormalAlarmDetail> {
    override fun compare(a: NormalAlarmDetail, b: NormalAlarmDetail): Int {
        // compareValues places a null createdAt, if one is possible, before any non-null one.
        return compareValues(a.normalAlarm.createdAt, b.normalAlarm.createdAt)
    }
}
