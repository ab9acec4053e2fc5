package com.zalravan.ut_app.utalarm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalravan.ut_app.utalarm.enumclass.AlarmType

/**
 * A detail row points to its alarm through alarmType and alarmId rather than a foreign key.
 */
@Entity
data class AlarmDetail(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val alarmType: AlarmType,
    val alarmId: Long,
    val soundId: Long,
    val volume: Int,
    val snoozeSeconds: Int,
    val autoStopSeconds: Int,
    val graduallyIncreaseVolumeSeconds: Int,
    val earphoneNotConnectedBehaviour: Int,
    val vibrate: Boolean,
    val name: String
)
