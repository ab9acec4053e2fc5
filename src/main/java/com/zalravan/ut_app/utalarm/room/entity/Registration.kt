package com.zalravan.ut_app.utalarm.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus

/**
 * One scheduled ringing of an alarm (alarmId is 0 for the countdown alarm) at unixTime.
 */
@Entity(tableName = "registrations")
data class Registration(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "alarm_id")
    val alarmId: Long,
    @ColumnInfo(name = "alarm_type")
    val alarmType: AlarmType,
    val status: RegistrationStatus,
    @ColumnInfo(name = "unix_time")
    val unixTime: Long,
    @ColumnInfo(name = "snooze_count")
    val snoozeCount: Int
)
