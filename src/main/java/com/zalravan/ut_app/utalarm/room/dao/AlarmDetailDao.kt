/*
 * Room access to per-alarm settings rows, found, replaced and removed by the pair of alarm type
 * and alarm id rather than by the row's own key; every call is a suspend function, so it runs from
 * a coroutine.
 */
package com.zalravan.ut_app.utalarm.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.room.entity.AlarmDetail

@Dao
interface AlarmDetailDao {
    /**
     * ABORT makes a constraint conflict throw, so a second row for an alarm type and id pair
     * already stored fails instead of replacing it; returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(alarmDetail: AlarmDetail): Long

    @Query("SELECT * FROM AlarmDetail")
    suspend fun getAll(): List<AlarmDetail>

    /**
     * Returns null when nothing matches; the unique index on the entity allows at most one match.
     */
    @Query("SELECT * FROM AlarmDetail WHERE alarmType = :alarmType AND alarmId = :alarmId")
    suspend fun getByAlarmTypeAndAlarmId(
        alarmType: AlarmType,
        alarmId: Long
    ): AlarmDetail?

    @Query("DELETE FROM AlarmDetail WHERE alarmType = :alarmType AND alarmId = :alarmId")
    suspend fun deleteByAlarmTypeAndAlarmId(alarmType: AlarmType, alarmId: Long)

    /**
     * Matches by primary key id, so the object must carry the id read back from the table; with no
     * matching id no row changes.
     */
    @Update
    suspend fun update(alarmDetail: AlarmDetail)
}
