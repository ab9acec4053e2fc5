/*
 * Room access to recorded term events, inserted one by one and read back per term type, version
 * and action.
 */
package com.zalravan.ut_app.utalarm.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalravan.ut_app.utalarm.enumclass.TermAction
import com.zalravan.ut_app.utalarm.enumclass.TermType
import com.zalravan.ut_app.utalarm.room.entity.TermEvent

@Dao
interface TermEventDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(termEvent: TermEvent): Long

    /**
     * Sorted newest acceptedAt first, so the first element, if any, is the latest event for that
     * combination; no match gives an empty list.
     */
    @Query(
        "SELECT * FROM TermEvent " +
            "WHERE type = :type " +
                "AND version = :version " +
                "AND action = :action " +
            "ORDER BY acceptedAt DESC")
    suspend fun getTermEventsByTypeAndVersionAndAction(
        type: TermType,
        version: Int,
        action: TermAction
    ): List<TermEvent>
}
