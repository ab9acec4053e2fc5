/*
 * Schedules and cancels countdown and normal alarms in two steps: a RegistrationService call runs
 * first, and its result drives the AlarmManagerService call. Activation hands the returned
 * registration to setAlarmClock.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context

object ScheduleService {

    suspend fun activateCountdownAlarm(context: Context, unixTime: Long, snoozeCount: Int) {
        val registration = RegistrationService.activateCountdownAlarm(context, unixTime, snoozeCount)
        AlarmManagerService.setAlarmClock(context, registration)
    }

    suspend fun cancelAllCountdownAlarm(context: Context) {
        // Each returned id is converted with toLong and cancelled one by one; an empty result
        // cancels nothing.
        RegistrationService.cancelAllCountdownAlarm(context).forEach {
            AlarmManagerService.cancel(context, it.toLong())
        }
    }

    suspend fun activateNormalAlarm(context: Context, normalAlarmId: Long, unixTime: Long, snoozeCount: Int) {
        val registration = RegistrationService.activateNormalAlarm(context, normalAlarmId, unixTime, snoozeCount)
        AlarmManagerService.setAlarmClock(context, registration)
    }

    suspend fun cancelNormalAlarm(context: Context, normalAlarmId: Long) {
        RegistrationService.cancelNormalAlarm(context, normalAlarmId).forEach {
            AlarmManagerService.cancel(context, it.toLong())
        }
    }

}
