/*
 * Room access to sent feedback records, added with insert and read back from a start time onward.
 */
package com.zalravan.ut_app.utalarm.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalravan.ut_app.utalarm.room.entity.UserFeedbackLog

@Dao
interface UserFeedbackLogDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(userFeedbackLog: UserFeedbackLog): Long

    @Query(
        "SELECT * FROM UserFeedbackLog " +
        "WHERE sentAt >= :sentAt " +
        "ORDER BY sentAt DESC")
    /**
     * sentAt is an inclusive lower bound with no upper limit, so every log sent at or after it
     * comes back, newest first.
     */
    suspend fun getUserFeedbackLogsBySentAtRange(sentAt: Long): List<UserFeedbackLog>
}
