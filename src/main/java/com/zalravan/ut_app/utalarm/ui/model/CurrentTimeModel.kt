/*
 * Keeps a clock that Compose can observe: a view-model coroutine writes the current epoch
 * milliseconds into long state about every 100 ms until the view model's scope is cancelled.
 */
package com.zalravan.ut_app.utalarm.ui.model

import android.app.Application
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CurrentTimeModel @Inject constructor(
    application: Application
) : AndroidViewModel(application) {
    private val _state = mutableLongStateOf(Instant.now().toEpochMilli())

    /**
     * Exposed as mutable state, but any outside write is overwritten on the next tick.
     */
    val state: MutableLongState
        get() = _state

    init {
        viewModelScope.launch {
            while (this.isActive) {
                _state.longValue = Instant.now().toEpochMilli()
                delay(100)
            }
        }
    }
}
