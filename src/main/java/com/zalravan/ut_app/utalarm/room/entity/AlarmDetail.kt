/*
 * Room row holding playback, snooze and volume settings for one alarm, tied to that alarm by its
 * type and id.
 */
package com.zalravan.ut_app.utalarm.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.room.RoomConstants

/**
 * The unique index on alarm type plus alarm id allows at most one settings row per alarm; this is
 * why the DAO reads and deletes by that pair and why its insert aborts on a repeat.
 */
@Entity(
    tableName = RoomConstants.AlarmDetails.TABLE_NAME,
    indices = [Index(value = [RoomConstants.AlarmDetails.ALARM_TYPE, RoomConstants.AlarmDetails.ALARM_ID], unique = true)]
)
/**
 * Passing 0 as id lets Room assign one on insert; fields without ColumnInfo keep their property
 * names as columns, and no foreign key is declared, so soundId and alarmId are not checked against
 * other tables.
 */
data class AlarmDetail(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = RoomConstants.AlarmDetails.ALARM_TYPE)
    val alarmType: AlarmType,
    @ColumnInfo(name = RoomConstants.AlarmDetails.ALARM_ID)
    val alarmId: Long,
    @ColumnInfo(name = RoomConstants.AlarmDetails.SOUND_ID)
    val soundId: Long,
    val volume: Int,
    @ColumnInfo(name = RoomConstants.AlarmDetails.SNOOZE_SECONDS)
    val snoozeSeconds: Int,
    @ColumnInfo(name = RoomConstants.AlarmDetails.AUTO_STOP_SECONDS)
    val autoStopSeconds: Int,
    @ColumnInfo(name = RoomConstants.AlarmDetails.GRADUALLY_INCREASE_VOLUME_SECONDS)
    val graduallyIncreaseVolumeSeconds: Int,
    @ColumnInfo(name = RoomConstants.AlarmDetails.EARPHONE_NOT_CONNECTED_BEHAVIOUR)
    val earphoneNotConnectedBehaviour: Int,
    val vibrate: Boolean,
    val name: String
)
