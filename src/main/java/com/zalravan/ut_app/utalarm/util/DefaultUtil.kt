/*
 * Default values for new alarm settings; the sound name is chosen on each read from the default
 * locale, Japanese for "ja" and English otherwise.
 */
package com.zalravan.ut_app.utalarm.util

import java.util.Locale

object DefaultUtil {
    const val countdownAlarmDuration = 15 * 60 * 1000L
    val soundName: String
        get() = if (Locale.getDefault().language == "ja") {
            "アラーム音1(既定)"
        } else {
            "Alarm1(Default)"
        }

    const val graduallyIncreaseVolume = 0
    const val soundVolumeIndex = 2
    const val snoozeMinute = 5
    /**
     * Both autoStopSecond and autoStopMinute express 5 minutes.
     */
    const val autoStopSecond = 5 * 60
    const val autoStopMinute = 5
}
