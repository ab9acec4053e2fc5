/*
 * Orders registrations by ascending id, which lets callers take the last match as the one with the
 * highest id.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import com.zalravan.ut_app.utalarm.room.entity.Registration

import kotlin.comparisons.compareValues

class RegistrationIdComparator : Comparator<Registration> {
    override fun compare(a: Registration, b: Registration): Int
            = compareValues(a.id, b.id)
}
