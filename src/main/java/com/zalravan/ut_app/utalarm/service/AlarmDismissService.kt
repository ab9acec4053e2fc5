/*
 * Ends a ringing alarm by stopping RumblingAndroidService, optionally broadcasting to close the
 * alarm notification activity, and then updating the schedule for the registration's alarm.
 * Countdown alarms are all cancelled, while a normal alarm is cancelled and then either
 * rescheduled for its next time if it repeats or disabled if it is one-shot. Every broadcast is
 * limited to this app's package so that only its own pages reload. A cancelled registration, or a
 * normal alarm no longer in the database, leaves the schedule untouched.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context
import android.content.Intent
import com.zalravan.ut_app.utalarm.androidservice.RumblingAndroidService
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.util.ConstantUtil

object AlarmDismissService {

    /**
     * The sound service is stopped before any database work, so the sound stops even when
     * dismissAlarm later returns early.
     */
    suspend fun stopServiceAndDismissAlarm(context: Context, registration: Registration, finishAlarmNotificationActivity: Boolean) {
        context.stopService(Intent(context, RumblingAndroidService::class.java))

        if (finishAlarmNotificationActivity) {
            val broadcastSendIntent = Intent(ConstantUtil.finishAlarmNotificationActivityAction)
            // Setting the package makes the broadcast reach only this app's receivers.
            broadcastSendIntent.setPackage(context.packageName)
            context.sendBroadcast(broadcastSendIntent)
        }

        dismissAlarm(context, registration)
    }

    suspend fun dismissAlarm(context: Context, registration: Registration, refreshAlarmPage: Boolean = true) {
        // A registration that is already cancelled needs no cancelling or rescheduling, so nothing
        // is touched.
        if (registration.status == RegistrationStatus.Cancelled) return

        when (registration.alarmType) {
            AlarmType.Countdown -> {
                // Cancels every countdown alarm, not only the one this registration belongs to.
                ScheduleService.cancelAllCountdownAlarm(context)
                if (refreshAlarmPage) {
                    val broadcastSendIntent = Intent(ConstantUtil.refreshCountdownAlarmPageAction)
                    broadcastSendIntent.setPackage(context.packageName)
                    context.sendBroadcast(broadcastSendIntent)
                }
            }
            AlarmType.Normal -> {
                val normalAlarmDao = DatabaseProvider.getDatabase(context).normalAlarmDao()
                // If the alarm row has been deleted, the method returns without cancelling
                // anything or broadcasting a refresh.
                val normalAlarm = normalAlarmDao.getById(registration.alarmId) ?: return
                ScheduleService.cancelNormalAlarm(context, normalAlarm.id)
                // A disabled alarm is only cancelled; it is neither rescheduled nor written back.
                if (normalAlarm.enabled) {
                    if (normalAlarm.isRepeat) {
                        // Reschedules from the stored nextAlarmUnixTime with a snooze count of 0,
                        // so the counter restarts for the next occurrence.
                        ScheduleService.activateNormalAlarm(context, normalAlarm.id, normalAlarm.nextAlarmUnixTime, 0)
                    }
                    else {
                        // A one-shot alarm that has rung is switched off in the database so it
                        // does not stay marked enabled.
                        normalAlarmDao.updateEnabledById(false, normalAlarm.id)
                    }
                }
                // refreshAlarmPage defaults to true; callers can pass false to skip the page
                // reload broadcast.
                if (refreshAlarmPage) {
                    val broadcastSendIntent = Intent(ConstantUtil.refreshNormalAlarmPageAction)
                    broadcastSendIntent.setPackage(context.packageName)
                    context.sendBroadcast(broadcastSendIntent)
                }
            }
        }
    }
}
