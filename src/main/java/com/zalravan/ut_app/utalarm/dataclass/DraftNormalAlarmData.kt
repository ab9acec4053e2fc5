/*
 * Holds an alarm being edited as a serializable draft that can be turned into JSON and back. init
 * builds a new draft from the current local time and the defaults read from SharedPrefs, with id 0
 * marking it as not yet saved.
 */
package com.zalravan.ut_app.utalarm.dataclass

import android.content.Context
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.util.DateUtil
import java.time.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * With the default Json setup, SoundType is written by its enum constant name.
 */
@Serializable
data class DraftNormalAlarmData(
    val id: Long,
    val hourOfDay: Int,
    val minute: Int,
    val weekdayFlags: Int,
    val soundType: SoundType,
    val soundName: String,
    val soundContent: String,
    val volume: Int,
    val snoozeSeconds: Int,
    val autoStopSeconds: Int,
    val graduallyIncreaseVolumeSeconds: Int,
    val earphoneNotConnectedBehaviour: Int,
    val vibrate: Boolean,
    val name: String
) {
    /**
     * 新增-true
     * 更新-false
     */
    val isAdd: Boolean get() {
        // init always sets id to 0, so a fresh draft reports isAdd true until a nonzero id is
        // copied in.
        return this.id == 0L
    }

    fun toJson(): String {
        // This uses the default Json configuration, so fromJson needs every property present and
        // fails on unknown keys.
        return Json.encodeToString(this)
    }

    companion object {
        fun init(context: Context): DraftNormalAlarmData {
            val now = DateUtil.getLocalDateTime(Instant.now())
            // The stored sound type is used as an index into SoundType.entries, so an out-of-range
            // value throws. Snooze is stored in minutes and scaled here, for example 5 becomes 300
            // seconds.
            return DraftNormalAlarmData(
                id = 0,
                hourOfDay = now.hour,
                minute = now.minute,
                weekdayFlags = 0,
                soundType = SoundType.entries[SharedPrefs.getSoundType(context)],
                soundName = SharedPrefs.getSoundName(context),
                soundContent = SharedPrefs.getSoundContent(context),
                volume = SharedPrefs.getSoundVolumeIndex(context),
                snoozeSeconds = SharedPrefs.getSnoozeMinute(context) * 60,
                autoStopSeconds = SharedPrefs.getAutoStopSecond(context),
                graduallyIncreaseVolumeSeconds = SharedPrefs.getGraduallyIncreaseVolumeSecond(context),
                earphoneNotConnectedBehaviour = SharedPrefs.getEarphoneNotConnectedBehaviour(context),
                vibrate = SharedPrefs.isVibrate(context),
                name = ""
            )
        }

        fun fromJson(jsonString: String): DraftNormalAlarmData {
            return Json.decodeFromString(jsonString)
        }
    }
}
