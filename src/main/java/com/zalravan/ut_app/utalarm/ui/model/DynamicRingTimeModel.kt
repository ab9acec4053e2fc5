package com.zalravan.ut_app.utalarm.ui.model

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zalravan.ut_app.utalarm.dataclass.DynamicRingTimeInfo
import com.zalravan.ut_app.utalarm.ui.sharedrepository.CountdownAlarmDurationSharedRepository
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The time the countdown alarm would ring if it were started now: the current time plus the set
 * duration, refreshed as the clock moves on.
 */
class DynamicRingTimeModel @Inject constructor(
    application: Application,
    private val repository: CountdownAlarmDurationSharedRepository
) : AndroidViewModel(application) {
    /**
     * Filled at once so state is valid before the first tick. It is declared before init because
     * the loop there writes it.
     */
    private val _state = mutableStateOf(current())

    val state: State<DynamicRingTimeInfo> = _state

    private fun current(): DynamicRingTimeInfo {
        val duration = repository.countdownAlarmDuration.value
        // For example, now at 1000000 ms with a duration of 300000 gives a ring time of 1300000.
        return DynamicRingTimeInfo(Instant.now().toEpochMilli() + duration, duration)
    }

    init {
        viewModelScope.launch {
            // Polls every 100 ms, so a change of duration shows within about one tick. The loop
            // ends when viewModelScope is cancelled.
            while (this.isActive) {
                _state.value = current()
                delay(100)
            }
        }
    }
}
