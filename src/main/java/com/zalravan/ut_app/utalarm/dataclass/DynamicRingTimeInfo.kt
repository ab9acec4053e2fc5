package com.zalravan.ut_app.utalarm.dataclass

/**
 * Pairs a ring moment in Unix time with a duration; the shown code fixes no unit or range for
 * either field.
 */
data class DynamicRingTimeInfo(
    val ringUnixTime: Long,
    val duration: Long,
)
