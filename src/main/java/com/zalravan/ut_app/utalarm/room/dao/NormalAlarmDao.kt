/*
 * Room access to stored time-of-day alarms, read and changed by their generated id.
 */
package com.zalravan.ut_app.utalarm.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm

@Dao
interface NormalAlarmDao {
    /**
     * ABORT makes a constraint conflict throw; the returned generated id is the key the other
     * calls take.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(normalAlarm: NormalAlarm): Long

    /**
     * Returns null when no alarm has this id.
     */
    @Query("SELECT * FROM NormalAlarm WHERE id = :id")
    suspend fun getById(id: Long): NormalAlarm?

    @Query("DELETE FROM NormalAlarm WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Parameters bind by name, so their order does not matter to the SQL; an unknown id changes
     * nothing.
     */
    @Query("UPDATE NormalAlarm SET enabled = :enabled WHERE id = :id")
    suspend fun updateEnabledById(enabled: Boolean, id: Long)

    @Query(
        "UPDATE NormalAlarm " +
        "SET hourOfDay = :hourOfDay " +
            ", minute = :minute " +
            ", weekdayFlags = :weekdayFlags " +
            ", enabled = :enabled " +
        "WHERE id = :id")
    /**
     * Rewrites only the time, weekday and enabled columns, leaving uuid, creation time and id as
     * stored; an unknown id changes nothing.
     */
    suspend fun updateEditableItemsById(
        hourOfDay: Int,
        minute: Int,
        weekdayFlags: Int,
        enabled: Boolean,
        id: Long
    )

    @Query("SELECT * FROM NormalAlarm")
    suspend fun getAll(): List<NormalAlarm>
}
