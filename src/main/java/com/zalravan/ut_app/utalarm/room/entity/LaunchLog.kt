package com.zalravan.ut_app.utalarm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row per build number, counting launches between first and last launch time.
 */
@Entity
data class LaunchLog(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val buildNumber: Int,
    val launchCount: Int,
    val firstLaunchedAt: Long,
    val lastLaunchedAt: Long
)
