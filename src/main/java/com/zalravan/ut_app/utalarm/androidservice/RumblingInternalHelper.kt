package com.zalravan.ut_app.utalarm.androidservice

import android.Manifest
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.broadcastreceiver.DismissBroadcastReceiver
import com.zalravan.ut_app.utalarm.broadcastreceiver.SnoozeBroadcastReceiver
import com.zalravan.ut_app.utalarm.dataclass.RumblingInfo
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.AlarmNotificationActivity
import com.zalravan.ut_app.utalarm.ui.MainActivity
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import com.zalravan.ut_app.utalarm.util.DateUtil
import com.zalravan.ut_app.utalarm.util.DeviceUtil
import com.zalravan.ut_app.utalarm.util.StringUtil
import java.time.Instant

object RumblingInternalHelper {

    /**
     * Builds the high-priority, full-screen notification used while an alarm is rumbling,
     * together with the snooze & dismiss actions.
     *
     * @param context Context instance
     * @param rumblingInfo Information of the rumbling alarm
     * @return The notification builder
     */
    fun getNotificationBuilder(
        context: Context,
        rumblingInfo: RumblingInfo
    ): NotificationCompat.Builder {
        val intent = Intent(context, AlarmNotificationActivity::class.java)

        // The request code is the registration id, so each alarm gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT makes a rebuild for the same alarm reuse that entry rather than
        // create another one.
        val pendingIntent = PendingIntent.getActivity(
            context,
            rumblingInfo.registrationIntId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            getPendingIntentActivityOptionsBundle()
        )

        val builder = NotificationCompat.Builder(context, ConstantUtil.alarmNotificationChannelId).apply {
            setContentTitle(context.getString(R.string.txt_notification_title_time_up))
            setContentText(context.getString(R.string.txt_notification_message_time_up))
            setSmallIcon(R.drawable.ic_notification)
            priority = NotificationCompat.PRIORITY_MAX
            setCategory(NotificationCompat.CATEGORY_ALARM)
            setContentIntent(pendingIntent)
            // The same intent serves both as the tap action and as the full-screen intent, so the
            // alarm screen opens either way. The high-priority flag lets it launch directly when
            // the device is locked.
            setFullScreenIntent(pendingIntent, true)
            // Visible and undismissible
            setOngoing(true)
            setAutoCancel(false)

            // A snooze length of zero means snoozing is turned off, so no snooze button is shown.
            // On the shared-preferences path a snooze minute of 0 also gives 0 here.
            if (rumblingInfo.snoozeSeconds != 0) {
                addAction(
                    R.drawable.ic_fluent_snooze_24_regular,
                    context.getString(R.string.txt_snooze),
                    getSnoozePendingIntent(context, rumblingInfo.registrationIntId)
                )
            }

            addAction(
                R.drawable.ic_fluent_checkmark_24_filled,
                context.getString(R.string.txt_dismiss),
                getDismissPendingIntent(context, rumblingInfo.registrationIntId)
            )

            // From Android 12 the system may delay a foreground service notification by a few
            // seconds. IMMEDIATE shows it at once, which a ringing alarm needs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            }
        }

        return builder
    }

    /**
     * Builds the notification shown while the alarm is being processed.
     *
     * @param context Context instance
     * @return The notification builder
     */
    fun getProcessingNotificationBuilder(context: Context): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, ConstantUtil.alarmNotificationChannelId).apply {
            setContentTitle(context.getString(R.string.txt_notification_title_processing))
            setSmallIcon(R.drawable.ic_notification)
            priority = NotificationCompat.PRIORITY_MAX
            setCategory(NotificationCompat.CATEGORY_ALARM)
            // Visible and undismissible
            setOngoing(true)
            setAutoCancel(false)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            }
        }

        return builder
    }

    /**
     * Returns whether it is allowed for the app to play sound or not.
     *
     * @param context Context instance
     * @param rumblingInfo Information of the rumbling alarm
     * @return Whether the app is allowed to play sound or not
     */
    fun canPlaySound(context: Context, rumblingInfo: RumblingInfo): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Without an earphone, sound is allowed only for behaviour 0. Any other value blocks
        // sound, including 2 and unknown values. In canStartForegroundService, 2 and unknown
        // values can still start the service.
        return when {
            // Always allow when the earphone is connected
            DeviceUtil.isEarphoneConnected(audioManager) -> true

            // Otherwise, check the preference setting
            rumblingInfo.earphoneNotConnectedBehaviour == 0 -> true
            else -> false
        }
    }

    /**
     * Returns whether the foreground service may be started for the rumbling alarm or not.
     * This takes care of the vibrate-only behaviour when the earphone is not connected.
     *
     * @param context Context instance
     * @param rumblingInfo Information of the rumbling alarm
     * @return Whether the foreground service may be started or not
     */
    fun canStartForegroundService(context: Context, rumblingInfo: RumblingInfo): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        return when {
            // Always allow when the earphone is connected
            DeviceUtil.isEarphoneConnected(audioManager) -> true

            // Otherwise, check the preference setting
            else -> when (rumblingInfo.earphoneNotConnectedBehaviour) {
                0 -> true
                1 -> false
                2 -> rumblingInfo.vibrate
                else -> true
            }
        }
    }

    /**
     * Given the id of an alarm registration, returns the information of the alarm which is
     * required to rumble.
     *
     * Without premium access, or for alarms other than normal ones, the info is read from the
     * shared preferences. Otherwise, the detail set to the alarm is retrieved from the database.
     *
     * @param context Context instance
     * @param registrationIntId Id of the alarm registration
     * @return Information of the rumbling alarm
     */
    suspend fun getRumblingInfo(context: Context, registrationIntId: Int): RumblingInfo {
        val database = DatabaseProvider.getDatabase(context)
        val registrationDao = database.registrationDao()
        val alarmDetailDao = database.alarmDetailDao()
        val soundDao = database.soundDao()

        val registration = registrationDao.getRegistrationById(registrationIntId.toLong())!!

        return when {
            // Without premium access, every alarm uses the global settings from the shared
            // preferences. With premium access, only normal alarms use their own detail row.
            !PlanStatusService.hasPremiumAccess(context) || registration.alarmType != AlarmType.Normal -> {
                // The stored sound type is used as an index into SoundType.entries. An
                // out-of-range value throws here. The snooze setting is stored in minutes and
                // converted to seconds, so 5 minutes becomes 300 seconds.
                RumblingInfo(
                    registrationIntId,
                    SoundType.entries[SharedPrefs.getSoundType(context)],
                    SharedPrefs.getSoundName(context),
                    SharedPrefs.getSoundContent(context),
                    SharedPrefs.getSoundVolumeIndex(context),
                    SharedPrefs.getSnoozeMinute(context) * 60,
                    SharedPrefs.getAutoStopSecond(context),
                    SharedPrefs.getGraduallyIncreaseVolumeSecond(context),
                    SharedPrefs.getEarphoneNotConnectedBehaviour(context),
                    SharedPrefs.isVibrate(context)
                )
            }

            else -> {
                // The detail row and its sound are looked up without a null fallback. The
                // registration must therefore have a matching detail row, and that row must have a
                // matching sound.
                val alarmDetail = alarmDetailDao.getByAlarmTypeAndAlarmId(registration.alarmType, registration.alarmId)!!
                val sound = soundDao.getById(alarmDetail.soundId)!!

                RumblingInfo(
                    registrationIntId,
                    sound.type,
                    sound.name,
                    sound.content,
                    alarmDetail.volume,
                    alarmDetail.snoozeSeconds,
                    alarmDetail.autoStopSeconds,
                    alarmDetail.graduallyIncreaseVolumeSeconds,
                    alarmDetail.earphoneNotConnectedBehaviour,
                    alarmDetail.vibrate
                )
            }
        }
    }

    /**
     * Notifies the user that the rumbling alarm is cancelled because the earphone is not connected.
     *
     * @param context Context instance
     * @param registrationIntId Id of the alarm registration
     * @param unixTime The alarm time
     */
    fun notifyAlarmCancelled(context: Context, registrationIntId: Int, unixTime: Long) {
        val intent = Intent(context, MainActivity::class.java)
        // The registration id is used again as the request code. Each cancelled alarm's
        // notification therefore opens MainActivity through its own PendingIntent.
        val pendingIntent = PendingIntent.getActivity(context, registrationIntId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The alarm time is taken as epoch milliseconds and formatted in 12- or 24-hour style
        // according to the user's setting.
        val message = context.getString(R.string.txt_notification_message_earphone_not_connected_2, StringUtil.getTimeString(
            DateUtil.getLocalDateTime(Instant.ofEpochMilli(unixTime)),
            SharedPrefs.is24HourFormat(context)
        ))

        val builder = NotificationCompat.Builder(context, ConstantUtil.earphoneDisconnectedNotificationChannelId).apply {
            setContentTitle(context.getString(R.string.txt_notification_title_earphone_not_connected))
            setContentText(message)
            // BigTextStyle lets the full message expand instead of being cut to one line.
            setStyle(NotificationCompat.BigTextStyle().bigText(message))
            setSmallIcon(R.drawable.ic_notification)
            priority = NotificationCompat.PRIORITY_DEFAULT
            setCategory(NotificationCompat.CATEGORY_STATUS)
            setContentIntent(pendingIntent)
        }

        val notificationManager = NotificationManagerCompat.from(context)
        // If the notification permission has not been granted, nothing is posted and no error is
        // raised.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            // The id is fixed, so a later cancellation notice replaces the earlier one instead of
            // stacking.
            notificationManager.notify(ConstantUtil.earphoneDisconnectedNotificationId, builder.build())
        }
    }

    /**
     * Get pending intent for generating the click action of the snooze button in the notification.
     *
     * @param context Context instance
     * @param intId Id of the alarm registration
     * @return A pending intent to handle the snooze event
     */
    private fun getSnoozePendingIntent(
        context: Context,
        intId: Int
    ): PendingIntent {
        val intent = Intent(context, SnoozeBroadcastReceiver::class.java)
        intent.putExtra(ConstantUtil.registrationIntIdExtraName, intId)
        // The snooze and dismiss intents share the request code intId. They are still distinct
        // PendingIntents because they target different receiver classes. The receiver reads the
        // registration id back from the "registration_int_id" extra.
        return PendingIntent.getBroadcast(context, intId, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Get pending intent for generating the click action of the dismiss button in the notification.
     *
     * @param context Context instance
     * @param intId Id of the alarm registration
     * @return A pending intent to handle the dismiss event
     */
    private fun getDismissPendingIntent(
        context: Context,
        intId: Int
    ): PendingIntent {
        val intent = Intent(context, DismissBroadcastReceiver::class.java)
        intent.putExtra(ConstantUtil.registrationIntIdExtraName, intId)
        // This uses the same request code as the snooze intent, but it stays separate because it
        // targets DismissBroadcastReceiver.
        return PendingIntent.getBroadcast(context, intId, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * On Android 14 and later, returns the options that allow the activity to be started
     * in the background.
     *
     * @return Bundle instance that indicates the activity to be allowed to be started in the background
     */
    private fun getPendingIntentActivityOptionsBundle(): Bundle? {
        // On Android 14 and later, a PendingIntent sent from the background may not start an
        // activity unless its creator allows it. This bundle grants that permission, so the alarm
        // screen can open over other apps. On older versions null is returned, which means no
        // options.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityOptions.makeBasic()
                .setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                .toBundle()
        } else {
            null
        }
    }
}
