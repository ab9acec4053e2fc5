/*
 * Holds the countdown duration as Compose state, seeded from the repository's current value and
 * updated by a collector started in init. The set function writes to the repository first and then
 * to local state, and add and resetToZero both go through set.
 */
package com.zalravan.ut_app.utalarm.ui.model

import android.app.Application
import androidx.compose.runtime.mutableLongStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zalravan.ut_app.utalarm.ui.sharedrepository.CountdownAlarmDurationSharedRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The countdown alarm's duration in milliseconds, kept in step with the shared repository that
 * stores it.
 */
class CountdownAlarmDurationModel @Inject constructor(
    application: Application,
    private val repository: CountdownAlarmDurationSharedRepository
) : AndroidViewModel(application) {
    private val _state = mutableLongStateOf(repository.countdownAlarmDuration.value)

    val state: Long
        get() = _state.longValue

    init {
        viewModelScope.launch {
            repository.countdownAlarmDuration.collect { _state.longValue = it }
        }
    }

    fun set(value: Long) {
        repository.setCountdownAlarmDuration(value)
        // The value is written straight away so a read of state right after set sees it without
        // waiting for the collector.
        _state.longValue = value
    }

    /**
     * For example, with state at 60000, add(30000) stores 90000.
     */
    fun add(value: Long) = set(state + value)

    fun resetToZero() = set(0L)
}
