/*
 * Mirrors the alarm settings kept in SharedPrefs as one SettingsPrefData StateFlow, loaded field
 * by field once when the repository is built. Each setter swaps the flow value for a copy with one
 * field changed, then writes that field to SharedPrefs, so collectors see a change just before it
 * is persisted. The flow is never reread, so SharedPrefs writes made outside these setters do not
 * reach it.
 */
package com.zalravan.ut_app.utalarm.ui.sharedrepository

import android.content.Context
import com.zalravan.ut_app.utalarm.dataclass.SettingsPrefData
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingsPrefDataSharedRepository @Inject constructor(
    private val context: Context
) {

    /**
     * The stored sound type is an ordinal into SoundType.entries; a stored value outside 0 until
     * entries.size throws IndexOutOfBoundsException here and construction fails.
     */
    private val _settingsPrefData = MutableStateFlow(
        SettingsPrefData(
            earphoneNotConnectedBehaviour = SharedPrefs.getEarphoneNotConnectedBehaviour(context),
            soundType = SoundType.entries[SharedPrefs.getSoundType(context)],
            soundName = SharedPrefs.getSoundName(context),
            soundContent = SharedPrefs.getSoundContent(context),
            soundVolumeIndex = SharedPrefs.getSoundVolumeIndex(context),
            snoozeMinute = SharedPrefs.getSnoozeMinute(context),
            autoStopSecond = SharedPrefs.getAutoStopSecond(context),
            graduallyIncreaseVolumeSecond = SharedPrefs.getGraduallyIncreaseVolumeSecond(context),
            isVibrate = SharedPrefs.isVibrate(context),
            is24HourFormat = SharedPrefs.is24HourFormat(context),
            isSendUsageData = SharedPrefs.isSendUsageData(context)
        )
    )
    /**
     * Read-only view; only the setters below change it.
     */
    val settingsPrefData = _settingsPrefData.asStateFlow()

    fun setEarphoneNotConnectedBehaviour(value: Int) {
        // StateFlow compares by equals, so setting the current value again emits nothing to
        // collectors, though the pref is still rewritten.
        _settingsPrefData.value = _settingsPrefData.value.copy(earphoneNotConnectedBehaviour = value)
        SharedPrefs.setEarphoneNotConnectedBehaviour(context, value)
    }

    fun setSoundType(value: Int) {
        // The index is checked before anything is stored: with, say, three entries, value 3 throws
        // and leaves both the flow and SharedPrefs unchanged; the pref keeps the raw Int, which
        // the constructor decodes the same way.
        _settingsPrefData.value = _settingsPrefData.value.copy(soundType = SoundType.entries[value])
        SharedPrefs.setSoundType(context, value)
    }

    fun setSoundName(value: String) {
        _settingsPrefData.value = _settingsPrefData.value.copy(soundName = value)
        SharedPrefs.setSoundName(context, value)
    }

    fun setSoundContent(value: String) {
        _settingsPrefData.value = _settingsPrefData.value.copy(soundContent = value)
        SharedPrefs.setSoundContent(context, value)
    }

    fun setSoundVolumeIndex(value: Int) {
        _settingsPrefData.value = _settingsPrefData.value.copy(soundVolumeIndex = value)
        SharedPrefs.setSoundVolumeIndex(context, value)
    }

    fun setSnoozeMinute(value: Int) {
        _settingsPrefData.value = _settingsPrefData.value.copy(snoozeMinute = value)
        SharedPrefs.setSnoozeMinute(context, value)
    }

    fun setAutoStopSecond(value: Int) {
        _settingsPrefData.value = _settingsPrefData.value.copy(autoStopSecond = value)
        SharedPrefs.setAutoStopSecond(context, value)
    }

    fun setGraduallyIncreaseVolumeSecond(value: Int) {
        _settingsPrefData.value = _settingsPrefData.value.copy(graduallyIncreaseVolumeSecond = value)
        SharedPrefs.setGraduallyIncreaseVolumeSecond(context, value)
    }

    fun setVibrate(value: Boolean) {
        _settingsPrefData.value = _settingsPrefData.value.copy(isVibrate = value)
        SharedPrefs.setVibrate(context, value)
    }

    fun set24HourFormat(value: Boolean) {
        _settingsPrefData.value = _settingsPrefData.value.copy(is24HourFormat = value)
        SharedPrefs.set24HourFormat(context, value)
    }

    fun setSendUsageData(value: Boolean) {
        _settingsPrefData.value = _settingsPrefData.value.copy(isSendUsageData = value)
        SharedPrefs.setSendUsageData(context, value)
    }
}
