/*
 * Persists TermAction through Room as its ordinal and rebuilds it from entries by position; a
 * stored number past the last constant throws.
 */
package com.zalravan.ut_app.utalarm.room.typeconverter

import androidx.room.TypeConverter
import com.zalravan.ut_app.utalarm.enumclass.TermAction

class TermActionConverter {
    @TypeConverter
    fun fromInt(termActionInt: Int): TermAction {
        return TermAction.entries[termActionInt]
    }

    @TypeConverter
    fun toInt(termAction: TermAction): Int {
        return termAction.ordinal
    }
}
