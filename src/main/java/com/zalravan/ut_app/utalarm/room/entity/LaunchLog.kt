/*
 * Room row counting how often one app build was launched, with its first and last launch times.
 */
package com.zalravan.ut_app.utalarm.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * buildNumber has no unique index, so the table itself does not stop two rows for one build.
 */
@Entity(tableName = "launch_logs")
data class LaunchLog(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "build_number")
    val buildNumber: Int,
    @ColumnInfo(name = "launch_count")
    val launchCount: Int,
    @ColumnInfo(name = "first_launched_at")
    val firstLaunchedAt: Long,
    @ColumnInfo(name = "last_launched_at")
    val lastLaunchedAt: Long
)
