/*
 * Room reads and writes six enum column types as Int values through these paired @TypeConverter
 * methods. The to methods turn a stored Int back into an enum, and the from methods turn an enum
 * into the Int to store. Each pair sends both directions through the same converter object held in
 * a private field. What a from method writes is therefore exactly what its partner's fromInt must
 * read back.
 */
package com.zalravan.ut_app.utalarm.room

import androidx.room.TypeConverter
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.FeedbackCategory
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.enumclass.TermAction
import com.zalravan.ut_app.utalarm.enumclass.TermType
import com.zalravan.ut_app.utalarm.room.typeconverter.AlarmTypeConverter
import com.zalravan.ut_app.utalarm.room.typeconverter.FeedbackCategoryConverter
import com.zalravan.ut_app.utalarm.room.typeconverter.RegistrationStatusConverter
import com.zalravan.ut_app.utalarm.room.typeconverter.SoundTypeConverter
import com.zalravan.ut_app.utalarm.room.typeconverter.TermActionConverter
import com.zalravan.ut_app.utalarm.room.typeconverter.TermTypeConverter

/**
 * The database's converters: each enum is stored as an int through its own converter class.
 */
class Converters {
    /**
     * There is one converter per enum type, created once with this object and shared by both
     * methods of its pair.
     */
    private val alarmType = AlarmTypeConverter()
    private val soundType = SoundTypeConverter()
    private val registrationStatus = RegistrationStatusConverter()
    private val feedbackCategory = FeedbackCategoryConverter()
    private val termAction = TermActionConverter()
    private val termType = TermTypeConverter()

    /**
     * This method is used when reading. The stored int goes straight to fromInt, so any int the
     * AlarmType converter does not map is handled or rejected there, not here.
     */
    @TypeConverter
    fun toAlarmType(value: Int): AlarmType = alarmType.fromInt(value)

    @TypeConverter
    fun fromAlarmType(value: AlarmType): Int = alarmType.toInt(value)

    @TypeConverter
    fun toSoundType(value: Int): SoundType = soundType.fromInt(value)

    @TypeConverter
    fun fromSoundType(value: SoundType): Int = soundType.toInt(value)

    @TypeConverter
    fun toRegistrationStatus(value: Int): RegistrationStatus = registrationStatus.fromInt(value)

    @TypeConverter
    fun fromRegistrationStatus(value: RegistrationStatus): Int = registrationStatus.toInt(value)

    @TypeConverter
    fun toFeedbackCategory(value: Int): FeedbackCategory = feedbackCategory.fromInt(value)

    @TypeConverter
    fun fromFeedbackCategory(value: FeedbackCategory): Int = feedbackCategory.toInt(value)

    @TypeConverter
    fun toTermAction(value: Int): TermAction = termAction.fromInt(value)

    @TypeConverter
    fun fromTermAction(value: TermAction): Int = termAction.toInt(value)

    @TypeConverter
    fun toTermType(value: Int): TermType = termType.fromInt(value)

    @TypeConverter
    fun fromTermType(value: TermType): Int = termType.toInt(value)
}
