/*
 * Room access to registration rows, each carrying an alarm type, an alarm id and a status,
 * filtered by combinations of those three.
 */
package com.zalravan.ut_app.utalarm.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.entity.Registration

@Dao
interface RegistrationDao {
    /**
     * ABORT makes a constraint conflict throw; the generated row id is returned.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(registration: Registration): Long

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM Registration WHERE id = :id")
    suspend fun getRegistrationById(id: Long): Registration?

    @Query("UPDATE Registration SET status = :status WHERE id = :id")
    suspend fun updateStatus(id: Long, status: RegistrationStatus)

    @Query(
        "SELECT * FROM Registration " +
        "WHERE alarmType = :alarmType " +
            "AND status IN (:statuses)")
    /**
     * Room expands the list into one placeholder per element; an empty list gives an empty IN
     * clause, which matches no rows, so the result is empty.
     */
    suspend fun getRegistrationsByAlarmTypeAndStatuses(
        alarmType: AlarmType,
        statuses: List<RegistrationStatus>
    ): List<Registration>

    @Query(
        "SELECT * FROM Registration " +
        "WHERE alarmId = :alarmId " +
            "AND alarmType = :alarmType " +
            "AND status IN (:statuses)")
    /**
     * Same status filter, narrowed to one alarm; one alarm can still return several registrations,
     * one per matching row.
     */
    suspend fun getRegistrationsByAlarmIdAndAlarmTypeAndStatuses(
        alarmId: Long,
        alarmType: AlarmType,
        statuses: List<RegistrationStatus>
    ): List<Registration>

    /**
     * Single-status form of the filter; returns an empty list when nothing matches.
     */
    @Query("SELECT * FROM Registration WHERE status = :status")
    suspend fun getRegistrationsByStatus(status: RegistrationStatus): List<Registration>
}
