/*
 * Orders alarm details so that enabled alarms come before disabled ones; two alarms with the same
 * flag compare as equal.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail

import kotlin.comparisons.compareValues

class EnabledFirstComparator: Comparator<NormalAlarmDetail> {
    /**
     * Negating the flag turns enabled into false, and compareValues puts false before true.
     */
    override fun compare(a: NormalAlarmDetail, b: NormalAlarmDetail): Int = compareValues(!a.normalAlarm.enabled, !b.normalAlarm.enabled)
}
