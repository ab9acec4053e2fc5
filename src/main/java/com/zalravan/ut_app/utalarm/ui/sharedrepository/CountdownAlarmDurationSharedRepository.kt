/*
 * Holds the countdown alarm duration as a StateFlow read from SharedPrefs once at construction;
 * setCountdownAlarmDuration writes the pref before updating the flow, so collectors see a value
 * only after it is stored.
 */
package com.zalravan.ut_app.utalarm.ui.sharedrepository

import android.content.Context
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class CountdownAlarmDurationSharedRepository @Inject constructor(
    private val context: Context
) {

    private val _countdownAlarmDuration = MutableStateFlow(SharedPrefs.getCountdownAlarmDuration(context))
    val countdownAlarmDuration = _countdownAlarmDuration.asStateFlow()

    fun setCountdownAlarmDuration(value: Long) {
        SharedPrefs.setCountdownAlarmDuration(context, value)
        _countdownAlarmDuration.value = value
    }
}
