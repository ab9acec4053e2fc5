/*
 * Room access to per-build launch counters: a row is inserted once for a build number, then its
 * count and last launch time are overwritten, and counts across all builds can be summed.
 */
package com.zalravan.ut_app.utalarm.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zalravan.ut_app.utalarm.room.entity.LaunchLog

@Dao
interface LaunchLogDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(launchLog: LaunchLog): Long

    /**
     * Returns null when no row holds this build number; if several do, only one is returned.
     */
    @Query("SELECT * FROM LaunchLog WHERE buildNumber = :buildNumber")
    suspend fun getLaunchLogByBuildNumber(buildNumber: Int): LaunchLog?

    @Query(
        "UPDATE LaunchLog " +
        "SET launchCount = :launchCount " +
            ", lastLaunchedAt = :lastLaunchedAt " +
        "WHERE buildNumber = :buildNumber"
    )
    /**
     * Writes the given values as they are without incrementing, so the caller supplies the new
     * count; every row with this build number is changed.
     */
    suspend fun update(buildNumber: Int, launchCount: Int, lastLaunchedAt: Long)

    /**
     * SUM over an empty table yields SQL NULL, hence the nullable result.
     */
    @Query("SELECT SUM(launchCount) FROM LaunchLog")
    suspend fun getTotalLaunchCount(): Int?

    @Query("SELECT * FROM LaunchLog")
    suspend fun getAll(): List<LaunchLog>
}
