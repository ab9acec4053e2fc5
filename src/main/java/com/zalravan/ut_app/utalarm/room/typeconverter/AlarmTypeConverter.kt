/*
 * Stores an AlarmType column in Room as its ordinal and reads it back by indexing entries, so
 * reordering constants changes what stored rows mean.
 */
package com.zalravan.ut_app.utalarm.room.typeconverter

import androidx.room.TypeConverter
import com.zalravan.ut_app.utalarm.enumclass.AlarmType

class AlarmTypeConverter {
    @TypeConverter
    fun fromInt(alarmTypeInt: Int): AlarmType {
        return AlarmType.entries[alarmTypeInt]
    }

    @TypeConverter
    fun toInt(alarmType: AlarmType): Int {
        return alarmType.ordinal
    }
}
