/*
 * Keeps a Compose state describing the countdown for the registration returned by
 * RegistrationService, and loads it in viewModelScope as soon as the model is built. There are
 * three outcomes. With no registration the state is NotRunning. If the alarm service is running or
 * the ring time has passed, the state is Finished. Otherwise start is called, and it refreshes the
 * remaining milliseconds every 100 ms until the status leaves Running.
 */
package com.zalravan.ut_app.utalarm.ui.model

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zalravan.ut_app.utalarm.dataclass.RemainingTimeInfo
import com.zalravan.ut_app.utalarm.enumclass.ProgressIndicatorStatus
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.service.RegistrationService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RemainingTimeModel @Inject constructor(private val application: Application) :
    AndroidViewModel(application) {
    /**
     * The state starts zeroed and NotRunning until init finishes; the fields are ring time, total
     * duration, remaining ms and status, in that order.
     */
    private val _state =
        mutableStateOf(RemainingTimeInfo(0, 0, 0, ProgressIndicatorStatus.NotRunning))



    val state: MutableState<RemainingTimeInfo> =_state


    init {
        viewModelScope.launch {
            init()
        }
    }

    private suspend fun init() {
        val activeRegistration: Registration? =
            RegistrationService.getSingleDisplayCountdownRegistration(application)

        if (activeRegistration == null) {
            _state.value =
                RemainingTimeInfo(0, 0, 0, ProgressIndicatorStatus.NotRunning)
        } else {
            // A running alarm service means the countdown is over, so Finished is shown at the
            // stored ring time and no loop starts.
            if (activeRegistration.status == RegistrationStatus.ServiceRunning) {
                _state.value = RemainingTimeInfo(
                    activeRegistration.unixTime,
                    0, 0, ProgressIndicatorStatus.Finished
                )
            } else {
                val ringUnixTime = activeRegistration.unixTime

                // The total length for progress is the configured countdown duration on the first
                // ring, otherwise the snooze minutes in ms, e.g. 5 gives 5 * 60000 = 300000.
                val duration = if (activeRegistration.snoozeCount == 0) {
                    SharedPrefs.getCountdownAlarmDuration(application)
                } else {
                    (SharedPrefs.getActiveCountdownAlarmSnoozeMinute(application) * 60000L)

                }

                // Il countdown deve correre
                val timeLeft = (activeRegistration.unixTime - Instant.now().toEpochMilli())
                // Only a future ring time starts the ticking loop.
                if (timeLeft > 0) {
                    this.start(ringUnixTime, duration)
                } else {

                    _state.value = RemainingTimeInfo(
                        ringUnixTime,
                        0, 0,
                        ProgressIndicatorStatus.Finished
                    )
                }
            }
        }
    }

    /**
     * Recomputes the state exactly as at construction; it suspends, so callers need a coroutine.
     */
    suspend fun reInit() {
        init()
    }

    /**
     * Running is set at once, then a loop in viewModelScope runs until the scope is cancelled or
     * the status changes.
     */
    fun start(ringUnixTime: Long, duration: Long) {
        _state.value = RemainingTimeInfo(
            ringUnixTime, duration,
            (ringUnixTime - Instant.now().toEpochMilli()), ProgressIndicatorStatus.Running
        )



        viewModelScope.launch {




            while (isActive && (_state.value.status==ProgressIndicatorStatus.Running)) {

                // Example: with the ring 250 ms away, remaining becomes about 250, then 150, then
                // near 50, and the next pass sets Finished, which ends the loop.
                if (_state.value.remainingDuration > 100) {
                    _state.value = state.value.copy(
                        remainingDuration = _state.value.ringUnixTime - Instant.now()
                            .toEpochMilli()
                    )
                    delay(100)
                } else {
                    _state.value = state.value.copy(
                        duration = 0, remainingDuration = 0,

                        status = ProgressIndicatorStatus.Finished
                    )
                }
            }
        }


    }

    /**
     * NotRunning stops a running loop at its next check, after its current delay.
     */
    fun cancel() {
        _state.value=state.value.copy(0,0,0,ProgressIndicatorStatus.NotRunning)
    }
}
