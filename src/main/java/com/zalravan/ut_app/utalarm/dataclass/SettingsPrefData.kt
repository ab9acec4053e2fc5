/*
 * Bundles every alarm setting into one immutable value; the generated copy and equals let callers
 * change a single field or compare snapshots.
 */
package com.zalravan.ut_app.utalarm.dataclass

import com.zalravan.ut_app.utalarm.enumclass.SoundType

data class SettingsPrefData(
    val earphoneNotConnectedBehaviour: Int,
    val soundType: SoundType,
    val soundName: String,
    val soundContent: String,
    val soundVolumeIndex: Int,
    val snoozeMinute: Int,
    val autoStopSecond: Int,
    val graduallyIncreaseVolumeSecond: Int,
    val isVibrate: Boolean,
    val is24HourFormat: Boolean,
    val isSendUsageData: Boolean
)
