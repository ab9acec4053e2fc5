/*
 * Turns an alarm broadcast into ringing. It looks up the registration named by the intent's id,
 * builds its RumblingInfo and starts RumblingAndroidService in the foreground. When the helper
 * says the service may not start, it instead notifies that the alarm was cancelled and dismisses
 * the alarm. The work runs in a coroutine under goAsync, so the broadcast stays alive until the
 * database calls end.
 */
package com.zalravan.ut_app.utalarm.broadcastreceiver

import android.app.ForegroundServiceStartNotAllowedException
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import androidx.core.content.ContextCompat
import com.zalravan.ut_app.utalarm.androidservice.RumblingAndroidService
import com.zalravan.ut_app.utalarm.androidservice.RumblingInternalHelper
import com.zalravan.ut_app.utalarm.dataclass.ForegroundServiceStartNotAllowedExceptionReport
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.service.AlarmDismissService
import com.zalravan.ut_app.utalarm.service.FirestoreService
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the alarm clock set by AlarmManagerService and starts the ringing of its registration,
 * or, when the alarm may not ring without an earphone, notifies that it was cancelled.
 */
class AlarmBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra yields -1, which is looked up like any other id.
        val registrationIntId = intent.getIntExtra(ConstantUtil.registrationIntIdExtraName, -1)
        val registrationDao = DatabaseProvider.getDatabase(context).registrationDao()
        // goAsync keeps the broadcast open after onReceive returns. The finally block below must
        // call finish on every path, including the early return and any thrown exception.
        val pendingResult = goAsync()

        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Without a registration there is nothing to ring or dismiss; this return still
                // runs the finally block.
                val registration = registrationDao.getRegistrationById(registrationIntId.toLong()) ?: return@launch
                val rumblingInfo = RumblingInternalHelper.getRumblingInfo(context, registrationIntId)
                // The channels exist before either branch starts the service or posts a
                // notification.
                RumblingAndroidService.createNotificationChannels(context)

                if (RumblingInternalHelper.canStartForegroundService(context, rumblingInfo)) {
                    val serviceIntent = Intent(context, RumblingAndroidService::class.java)
                    serviceIntent.putExtra(RumblingAndroidService.RUMBLING_INFO_EXTRA_NAME, rumblingInfo)
                    try {
                        ContextCompat.startForegroundService(context, serviceIntent)
                    } catch (e: IllegalStateException) {
                        // ForegroundServiceStartNotAllowedException exists from Android 12, so the
                        // SDK check comes first. Any other IllegalStateException is rethrown; only
                        // this one is reported, and the alarm does not ring.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || e !is ForegroundServiceStartNotAllowedException) throw e
                        reportForegroundServiceStartNotAllowed(context)
                    }
                } else {
                    // The alarm does not ring: the user is told, and the alarm goes on as if
                    // dismissed (a repeating alarm is set for its next time).
                    RumblingInternalHelper.notifyAlarmCancelled(context, registrationIntId, registration.unixTime)
                    AlarmDismissService.dismissAlarm(context, registration)
                }
            } finally {
                pendingResult.finish()
            }
        }
    }

    /**
     * Uploads the device's state at the refused start, with a fresh random id and the send time in
     * epoch milliseconds. Battery optimisation counts as enabled when the app is not exempt from
     * it.
     */
    private suspend fun reportForegroundServiceStartNotAllowed(context: Context) {
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        FirestoreService.uploadForegroundServiceStartNotAllowedExceptionReport(
            ForegroundServiceStartNotAllowedExceptionReport(
                foregroundServiceStartNotAllowedExceptionReportId = UUID.randomUUID().toString(),
                isBatteryOptimizationEnabled = !powerManager.isIgnoringBatteryOptimizations(context.packageName),
                isDeviceLocked = keyguardManager.isKeyguardLocked,
                isDozeMode = powerManager.isDeviceIdleMode,
                deviceModel = Build.MODEL,
                osType = "android",
                osVersion = Build.VERSION.SDK_INT.toString(),
                sentAt = Instant.now().toEpochMilli(),
            )
        )
    }
}
