/*
 * Saves SoundType as its ordinal in Room and restores it by entries index, so stored values depend
 * on the declaration order of constants.
 */
package com.zalravan.ut_app.utalarm.room.typeconverter

import androidx.room.TypeConverter
import com.zalravan.ut_app.utalarm.enumclass.SoundType

class SoundTypeConverter {
    @TypeConverter
    fun fromInt(soundTypeInt: Int): SoundType {
        return SoundType.entries[soundTypeInt]
    }

    @TypeConverter
    fun toInt(soundType: SoundType): Int {
        return soundType.ordinal
    }
}
