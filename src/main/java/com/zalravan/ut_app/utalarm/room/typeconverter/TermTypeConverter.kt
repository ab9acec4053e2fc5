/*
 * Writes TermType to Room as its ordinal and reads it back by entries index, so constant order
 * must stay fixed once rows exist.
 */
package com.zalravan.ut_app.utalarm.room.typeconverter

import androidx.room.TypeConverter
import com.zalravan.ut_app.utalarm.enumclass.TermType

class TermTypeConverter {
    @TypeConverter
    fun fromInt(termTypeInt: Int): TermType {
        return TermType.entries[termTypeInt]
    }

    @TypeConverter
    fun toInt(termType: TermType): Int {
        return termType.ordinal
    }
}
