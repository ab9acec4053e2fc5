/*
 * Rebuilds the app's alarm schedule after boot, an app update or a time zone change. A one-off
 * migration gate runs first: until migration is marked complete, the receiver migrates old data
 * when the old prefs record an agreed policy, marks migration done and stops without rescheduling.
 * Later broadcasts run DataMigrationService, cancel and re-register the latest active countdown,
 * then re-register each normal alarm from its latest snoozed registration or its next alarm time.
 * Finally both alarm pages get a refresh broadcast. All of this runs in one coroutine, and goAsync
 * holds the broadcast open until it ends.
 */
package com.zalravan.ut_app.utalarm.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.service.DataMigrationService
import com.zalravan.ut_app.utalarm.service.OldDataMigrationService
import com.zalravan.ut_app.utalarm.service.ScheduleService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefMigrationHelper
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BootBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any action outside TARGET_ACTIONS is ignored before the database or goAsync is touched.
        if (intent.action !in TARGET_ACTIONS) return

        val registrationDao = DatabaseProvider.getDatabase(context).registrationDao()
        val normalAlarmDao = DatabaseProvider.getDatabase(context).normalAlarmDao()

        // goAsync keeps the broadcast alive until the coroutine below has finished.
        val pendingResult = goAsync()
        // 1. migrate data (and more), 2. Restore all countdowns and normal alarms in db
        CoroutineScope(Dispatchers.Main).launch {
            // On the run that performs this gate, return@launch skips all rescheduling below;
            // alarms are restored only on a later qualifying broadcast.
            if (!SharedPrefs.isDataMigrationCompleted(context)) {
                // 1. old prefs record an agreed policy -> migrate the old data
                // -> show a Alert Dialog to notify the user of migration result

                // 2. nothing to migrate -> only mark the migration as completed

                val oldDataPrefs = SharedPrefMigrationHelper.getOldDataPrefs(context)
                // A missing key reads as false, so empty old prefs fall through to case 2.
                val isAlreadyAgreedPolicyAfter160 = oldDataPrefs.getBoolean(
                    "isAlreadyAgreedPolicyAfter160",
                    false
                )

                if (isAlreadyAgreedPolicyAfter160) {  // case 1
                    OldDataMigrationService.migrate(context)
                    SharedPrefs.setInitialSetupCompleted(context, true)
                    SharedPrefs.setShowMigrationDialog(context, true)
                    // The completed flag is set only after migrate returns, so if migrate throws,
                    // the gate runs again on the next broadcast.
                    SharedPrefs.setDataMigrationCompleted(context, true)
                } else {  // case 2
                    SharedPrefs.setDataMigrationCompleted(context, true)
                }
                return@launch
            }
            
            DataMigrationService.migrate(context)
            /*
                when a device shut off, all alarms are canceled
                -> initialize all alarm system and then reactivate
             */

            // register alarm to AlarmManager
            // countdown
            val registrationList =
                registrationDao.getRegistrationsByAlarmTypeAndStatuses(
                    AlarmType.Countdown, listOf(RegistrationStatus.Active)
                )
            // Only the countdown with the largest unixTime is re-armed; an empty list gives null
            // and none is armed.
            val latestCountdown = registrationList.maxByOrNull {
                it.unixTime
            }
            // Cancelling before the check means no countdown stays armed when none qualifies.
            ScheduleService.cancelAllCountdownAlarm(context)
            // A time must be more than 10000 ms ahead: one 5 s away is dropped, one 15 s away is
            // re-armed.
            if (
                (latestCountdown != null)
                && (latestCountdown.unixTime > Instant.now().toEpochMilli() + 10000)
            ) {
                ScheduleService.activateCountdownAlarm(
                    context, latestCountdown.unixTime, latestCountdown.snoozeCount
                )
            }

            //normal
            val normalAlarmList = normalAlarmDao.getAll()
            normalAlarmList.forEach { normalAlarm ->
                val registrationListBelowNormalAlarm =
                    registrationDao.getRegistrationsByAlarmIdAndAlarmTypeAndStatuses(
                        normalAlarm.id, AlarmType.Normal, listOf(RegistrationStatus.Active)
                    )
                val latestNormalAlarmRegistration =
                    registrationListBelowNormalAlarm.filter { 
                        // Registrations with snoozeCount 0 are skipped, so an alarm with no
                        // pending snooze falls back to its nextAlarmUnixTime below.
                        it.snoozeCount != 0
                    }.maxByOrNull {
                        it.unixTime
                    }
                // Each alarm is cancelled first, so a disabled alarm with no qualifying snooze
                // stays off.
                ScheduleService.cancelNormalAlarm(context, normalAlarm.id)
                if (
                    (latestNormalAlarmRegistration != null)
                    && (latestNormalAlarmRegistration.unixTime > Instant.now().toEpochMilli() + 10000)
                ) {
                    ScheduleService.activateNormalAlarm(
                        context,
                        normalAlarm.id,
                        latestNormalAlarmRegistration.unixTime,
                        latestNormalAlarmRegistration.snoozeCount
                    )
                } else {
                    if (normalAlarm.enabled) {
                        // The regular schedule restarts with snooze count 0, and nextAlarmUnixTime
                        // is used as stored, with no 10 s check.
                        ScheduleService.activateNormalAlarm(
                            context,
                            normalAlarm.id,
                            normalAlarm.nextAlarmUnixTime,
                            0
                        )
                    }
                }
            }

            val intentToCountdownAlarmPage = Intent(ConstantUtil.refreshCountdownAlarmPageAction)
            // setPackage limits delivery of the refresh broadcast to this app's own receivers.
            intentToCountdownAlarmPage.setPackage(context.packageName)
            context.sendBroadcast(intentToCountdownAlarmPage)
            val intentToNormalAlarmPage = Intent(ConstantUtil.refreshNormalAlarmPageAction)
            intentToNormalAlarmPage.setPackage(context.packageName)
            context.sendBroadcast(intentToNormalAlarmPage)
        }.invokeOnCompletion { pendingResult.finish() }
    }

    companion object {
        private val TARGET_ACTIONS = setOf(
            Intent.ACTION_LOCKED_BOOT_COMPLETED,
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED,
            Intent.ACTION_TIMEZONE_CHANGED
        )
    }
}
