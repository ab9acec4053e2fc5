package com.zalravan.ut_app.utalarm.dataclass

/**
 * The moment the countdown alarm would ring if started now, in Unix epoch milliseconds, and its
 * duration in milliseconds.
 */
data class DynamicRingTimeInfo(
    val ringUnixTime: Long,
    val duration: Long,
)
