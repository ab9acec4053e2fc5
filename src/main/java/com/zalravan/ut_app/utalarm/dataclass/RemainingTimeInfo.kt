/*
 * Carries a countdown's ring time, total and remaining durations, and progress indicator status as
 * one value.
 */
package com.zalravan.ut_app.utalarm.dataclass

import com.zalravan.ut_app.utalarm.enumclass.ProgressIndicatorStatus

data class RemainingTimeInfo(
    val ringUnixTime: Long,
    val duration: Long,
    val remainingDuration: Long,
    val status: ProgressIndicatorStatus
)
