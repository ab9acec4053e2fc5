/*
 * Mirrors the repository's settings as Compose state. The state starts from the current value, and
 * a collector in init copies every later emission. Each change function calls a repository setter
 * through change, which then reads the stored value back.
 */
package com.zalravan.ut_app.utalarm.ui.model

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zalravan.ut_app.utalarm.dataclass.SettingsPrefData
import com.zalravan.ut_app.utalarm.dataclass.SoundInfo
import com.zalravan.ut_app.utalarm.ui.sharedrepository.SettingsPrefDataSharedRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The settings for the UI, kept in step with the shared repository that stores them.
 */
class SettingsViewModel @Inject constructor(
    application: Application,
    private val repository: SettingsPrefDataSharedRepository
) : AndroidViewModel(application) {
    private val _state = mutableStateOf(repository.settingsPrefData.value)
    val state: State<SettingsPrefData> = _state

    init {
        viewModelScope.launch {
            repository.settingsPrefData.collect { _state.value = it }
        }
    }

    /**
     * Reading the repository after the setter, rather than building the new value here, keeps
     * state equal to what was stored. The new value is also visible at once, before the collector
     * catches up.
     */
    private fun change(set: () -> Unit) {
        set()
        _state.value = repository.settingsPrefData.value
    }

    fun changeEarphoneNotConnectedBehaviour(behaviour: Int) = change { repository.setEarphoneNotConnectedBehaviour(behaviour) }
    fun changeAutoStopSecond(value: Int) = change { repository.setAutoStopSecond(value) }
    fun changeGraduallyIncreaseVolumeSecond(value: Int) = change { repository.setGraduallyIncreaseVolumeSecond(value) }
    fun changeVibrate(value: Boolean) = change { repository.setVibrate(value) }
    fun change24HourFormat(value: Boolean) = change { repository.set24HourFormat(value) }
    fun changeSendUsageData(value: Boolean) = change { repository.setSendUsageData(value) }
    fun changeSnoozeMinute(value: Int) = change { repository.setSnoozeMinute(value) }
    fun changeSoundVolumeIndex(value: Int) = change { repository.setSoundVolumeIndex(value) }
    /**
     * The three setters run inside one change, so state is read back once after all of them. The
     * type is stored by its enum ordinal, so reordering that enum changes what existing stored
     * values mean.
     */
    fun changeSound(soundInfo: SoundInfo) = change {
        repository.setSoundType(soundInfo.type.ordinal)
        repository.setSoundName(soundInfo.name)
        repository.setSoundContent(soundInfo.content)
    }
}
