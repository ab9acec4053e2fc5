/*
 * Snoozes a ringing alarm: it stops the sound service, optionally closes the notification
 * activity, cancels the pending alarm, and schedules it again the configured number of snooze
 * minutes from now with the snooze count raised by one. Countdown and normal alarms follow the
 * same steps, and the countdown branch also records which snooze length was used. Each branch
 * sends a broadcast within the app package so that the matching alarm page refreshes. Cancelled
 * registrations and normal alarms missing from the database are skipped.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context
import android.content.Intent
import com.zalravan.ut_app.utalarm.androidservice.RumblingAndroidService
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import java.time.Instant

object AlarmSnoozeService {

    /**
     * The service is stopped first, so the sound ends even if snoozeAlarm returns early.
     */
    suspend fun stopServiceAndSnoozeAlarm(context: Context, registration: Registration, finishAlarmNotificationActivity: Boolean) {
        context.stopService(Intent(context, RumblingAndroidService::class.java))

        if (finishAlarmNotificationActivity) {
            val broadcastSendIntent = Intent(ConstantUtil.finishAlarmNotificationActivityAction)
            broadcastSendIntent.setPackage(context.packageName)
            context.sendBroadcast(broadcastSendIntent)
        }

        snoozeAlarm(context, registration)
    }

    suspend fun snoozeAlarm(context: Context, registration: Registration) {
        // A cancelled registration is not snoozed, so no alarm gets scheduled again.
        if (registration.status == RegistrationStatus.Cancelled) return

        when (registration.alarmType) {
            AlarmType.Countdown -> {
                // Cancels before reactivating, so only the snoozed countdown alarm stays pending.
                ScheduleService.cancelAllCountdownAlarm(context)
                // For example, a 5-minute snooze at now = 1,000,000 ms gives 1,000,000 + 5 × 60000
                // = 1,300,000; the L suffix makes the product a Long.
                val snoozeTime = Instant.now().toEpochMilli() + SharedPrefs.getSnoozeMinute(context) * 60000L
                // The count grows from the registration's current value, so a second snooze passes
                // 2.
                val snoozeCount = registration.snoozeCount + 1
                ScheduleService.activateCountdownAlarm(context, snoozeTime, snoozeCount)
                // Stores the snooze length used, so the countdown page shows this snooze's full
                // length even if the setting changes.
                SharedPrefs.setActiveCountdownAlarmSnoozeMinute(context, SharedPrefs.getSnoozeMinute(context))

                val broadcastSendIntent = Intent(ConstantUtil.refreshCountdownAlarmPageAction)
                broadcastSendIntent.setPackage(context.packageName)
                context.sendBroadcast(broadcastSendIntent)
            }
            AlarmType.Normal -> {
                val normalAlarmDao = DatabaseProvider.getDatabase(context).normalAlarmDao()
                // A missing alarm row ends the method without scheduling or broadcasting.
                val normalAlarm = normalAlarmDao.getById(registration.alarmId) ?: return
                // Cancelling first keeps the old pending alarm from firing alongside the snoozed
                // one.
                ScheduleService.cancelNormalAlarm(context, normalAlarm.id)
                // The snooze time is measured from now, not from the original ring time, so a late
                // snooze still waits the full length.
                val snoozeTime = Instant.now().toEpochMilli() + SharedPrefs.getSnoozeMinute(context) * 60000L
                val snoozeCount = registration.snoozeCount + 1
                ScheduleService.activateNormalAlarm(context, normalAlarm.id, snoozeTime, snoozeCount)

                // Unlike dismissAlarm, this always broadcasts a refresh; no parameter lets a
                // caller skip it.
                val broadcastSendIntent = Intent(ConstantUtil.refreshNormalAlarmPageAction)
                broadcastSendIntent.setPackage(context.packageName)
                context.sendBroadcast(broadcastSendIntent)
            }
        }
    }
}
