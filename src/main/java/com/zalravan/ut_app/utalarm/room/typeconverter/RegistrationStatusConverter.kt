/*
 * Converts RegistrationStatus to and from its ordinal for Room, so inserting or reordering enum
 * constants silently reinterprets every status already saved.
 */
package com.zalravan.ut_app.utalarm.room.typeconverter

import androidx.room.TypeConverter
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus

class RegistrationStatusConverter {
    @TypeConverter
    fun fromInt(registrationStatusInt: Int): RegistrationStatus {
        return RegistrationStatus.entries[registrationStatusInt]
    }

    @TypeConverter
    fun toInt(registrationStatus: RegistrationStatus): Int {
        return registrationStatus.ordinal
    }
}
