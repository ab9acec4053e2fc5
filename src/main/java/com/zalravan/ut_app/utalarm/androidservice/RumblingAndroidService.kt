/*
 * Rings one alarm at a time from the RumblingInfo in its start intent. onStartCommand puts up the
 * foreground notification and starts the looping sound and the vibration. It then launches
 * rumblingJob, which marks the registration as running, tells the alarm pages to refresh and,
 * after the auto stop length, hands the alarm to AlarmDismissService. The player, the vibrator and
 * the saved music volume are shared state that stopRumbling tears down, both when a newer alarm
 * arrives and in onDestroy. Notification channels must exist before anything is posted, so
 * createNotificationChannels runs first here, and the broadcast receiver also calls it.
 */
package com.zalravan.ut_app.utalarm.androidservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.app.ServiceCompat
import androidx.core.content.IntentCompat
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.RumblingInfo
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.service.AlarmDismissService
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import com.zalravan.ut_app.utalarm.util.SoundUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Foreground service that rings one alarm: the alarm notification, the sound at the alarm's volume
 * (raised gradually when set), the vibration, and the auto stop. AlarmSnoozeService and
 * AlarmDismissService stop it; stopping releases everything and restores the music volume.
 */
class RumblingAndroidService : Service() {
    /**
     * Main dispatcher, so these coroutines touch the player and the service on the main thread.
     * The SupervisorJob keeps one failing child from cancelling the others, and onDestroy cancels
     * the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The coroutine of the alarm now ringing. stopRumbling cancels it so that a replaced alarm's
     * auto stop timer and volume ramp never fire.
     */
    private var rumblingJob: Job? = null
    private var mediaPlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    /**
     * Music stream volume from before the alarm set its own, or ConstantUtil.notSetIntValue when
     * there is nothing to restore; playSound sets it, so it stays unset when no sound plays.
     */
    private var musicVolumeSnapshot = ConstantUtil.notSetIntValue

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs before either startForeground call, because each notification needs its channel to
        // exist.
        createNotificationChannels(this)
        val rumblingInfo = intent?.let {
            IntentCompat.getParcelableExtra(it, RUMBLING_INFO_EXTRA_NAME, RumblingInfo::class.java)
        }
        if (rumblingInfo == null) {
            // A start without an alarm must still enter the foreground before it stops.
            startForeground(RumblingInternalHelper.getProcessingNotificationBuilder(this).build())
            stopSelf()
            // With START_NOT_STICKY, the system does not restart the service with a null intent
            // after the process is killed.
            return START_NOT_STICKY
        }

        // A newer alarm replaces the one ringing.
        stopRumbling()
        // stopRumbling above restores the music volume before playSound takes a new snapshot, so
        // the snapshot never records the previous alarm's volume.
        startForeground(RumblingInternalHelper.getNotificationBuilder(this, rumblingInfo).build())

        if (RumblingInternalHelper.canPlaySound(this, rumblingInfo)) {
            playSound(rumblingInfo)
        }
        if (rumblingInfo.vibrate) {
            vibrate()
        }

        // The coroutines launched inside belong to this job, so cancelling it stops the volume
        // ramp together with the auto stop timer.
        rumblingJob = scope.launch {
            val registrationDao = DatabaseProvider.getDatabase(this@RumblingAndroidService).registrationDao()
            registrationDao.updateStatus(rumblingInfo.registrationIntId.toLong(), RegistrationStatus.ServiceRunning)
            sendRefreshBroadcasts()

            // A ramp starts only for a positive length. The auto stop delay below multiplies
            // seconds as Long, so 60 seconds becomes 60000 ms; a length of zero or less makes
            // delay return at once, and the alarm is dismissed right away.
            if (rumblingInfo.graduallyIncreaseVolumeSeconds > 0) {
                // The ramp runs alongside the auto stop delay, not before it, and it changes
                // nothing when no sound plays, since mediaPlayer stays null.
                launch { increaseVolumeGradually(rumblingInfo.graduallyIncreaseVolumeSeconds) }
            }
            // The auto stop length counts from the start of the ringing.
            delay(rumblingInfo.autoStopSeconds * 1000L)
            // After the auto stop length the alarm stops as if dismissed. The dismissal runs outside
            // this service's scope, since stopping the service cancels that scope.
            CoroutineScope(Dispatchers.Main).launch {
                // The registration is read again at stop time. If it no longer exists there is
                // nothing to dismiss, so the service only stops itself.
                val registration = registrationDao.getRegistrationById(rumblingInfo.registrationIntId.toLong())
                if (registration != null) {
                    AlarmDismissService.stopServiceAndDismissAlarm(applicationContext, registration, true)
                } else {
                    stopSelf()
                }
            }
        }
        return START_NOT_STICKY
    }

    /**
     * stopRumbling cancels rumblingJob before the scope is cancelled, and STOP_FOREGROUND_REMOVE
     * takes the alarm notification away with the service.
     */
    override fun onDestroy() {
        stopRumbling()
        scope.cancel()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    private fun startForeground(notification: Notification) {
        // Android 10 and later take a foreground service type, and media playback matches the
        // sound this service plays; older versions take 0.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
        } else {
            0
        }
        // The processing notification and the alarm notification share
        // ConstantUtil.alarmNotificationId, so each call replaces whatever this id shows.
        ServiceCompat.startForeground(this, ConstantUtil.alarmNotificationId, notification, type)
    }

    private fun playSound(rumblingInfo: RumblingInfo) {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The alarm plays on the music stream at its own volume; the user's volume comes back on stop.
        musicVolumeSnapshot = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // Flag 0 changes the stream volume without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, rumblingInfo.volume, 0)

        val player = MediaPlayer()
        mediaPlayer = player
        // Playing on the legacy music stream ties the player to the stream volume just set.
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .build()
        )
        // Keeps the CPU awake while the sound plays, so playback goes on with the screen off.
        player.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK)
        player.setDataSource(
            this,
            SoundUtil.getPlayableSoundUri(this, rumblingInfo.soundType, rumblingInfo.soundContent)
        )
        // The sound ends only when stopRumbling stops the player.
        player.isLooping = true
        if (rumblingInfo.graduallyIncreaseVolumeSeconds > 0) {
            // Starts silent. increaseVolumeGradually then raises this player volume, a factor from
            // 0 to 1 applied on top of the stream volume.
            player.setVolume(0f, 0f)
        }
        // prepare is synchronous, so start can follow it directly.
        player.prepare()
        player.start()
    }

    /**
     * Ten steps a second, each 100 ms apart, so the volume rises linearly and reaches 1 at the
     * end. For 3 seconds there are 30 steps, and step 15, at 1.5 s, sets 0.5.
     */
    private suspend fun increaseVolumeGradually(seconds: Int) {
        val steps = seconds * 10
        for (step in 1..steps) {
            delay(100)
            val volume = step.toFloat() / steps
            // mediaPlayer is read on every step, so the loop changes nothing once the player is
            // released, or when no sound was played.
            mediaPlayer?.setVolume(volume, volume)
        }
    }

    private fun vibrate() {
        // Android 12 and later reach the vibrator through VibratorManager; older versions use the
        // deprecated VIBRATOR_SERVICE.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        // Kept so that stopRumbling can cancel the repeating pattern, which does not end on its
        // own.
        this.vibrator = vibrator
        // On for a second, off for a second, repeated until stopped.
        vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0, 1000, 1000), 0))
    }

    /**
     * Undoes playSound and vibrate. The job is cancelled first, so the volume ramp cannot touch a
     * released player. Everything is nulled and the snapshot is reset, so a second call, such as
     * onDestroy after a replacement, does nothing more.
     */
    private fun stopRumbling() {
        rumblingJob?.cancel()
        rumblingJob = null
        mediaPlayer?.let {
            // stop is called only while playing; release frees the player in every case.
            if (it.isPlaying) it.stop()
            it.release()
        }
        mediaPlayer = null
        vibrator?.cancel()
        vibrator = null
        // Restores the user's music volume only when playSound saved one.
        if (musicVolumeSnapshot != ConstantUtil.notSetIntValue) {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, musicVolumeSnapshot, 0)
            musicVolumeSnapshot = ConstantUtil.notSetIntValue
        }
    }

    /**
     * Tells both alarm pages to reload after the status change; setPackage keeps the broadcasts
     * inside this app.
     */
    private fun sendRefreshBroadcasts() {
        listOf(ConstantUtil.refreshCountdownAlarmPageAction, ConstantUtil.refreshNormalAlarmPageAction).forEach {
            val broadcastSendIntent = Intent(it)
            broadcastSendIntent.setPackage(packageName)
            sendBroadcast(broadcastSendIntent)
        }
    }

    companion object {
        /**
         * Extra key under which the receiver puts the parcelable RumblingInfo and onStartCommand
         * reads it back.
         */
        const val RUMBLING_INFO_EXTRA_NAME = "rumbling_info"

        /**
         * Creates the channels that RumblingInternalHelper posts to, and deletes the old version's.
         */
        fun createNotificationChannels(context: Context) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.deleteNotificationChannel(ConstantUtil.oldAlarmNotificationChannelId)
            notificationManager.deleteNotificationChannel(ConstantUtil.oldEarphoneDisconnectedNotificationChannelId)

            // High importance lets the alarm notification appear as a heads-up notification.
            val alarmChannel = NotificationChannel(
                ConstantUtil.alarmNotificationChannelId,
                context.getString(R.string.txt_alarm_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            // The service plays the sound itself, so the notification stays silent.
            alarmChannel.setSound(null, null)
            // Creating a channel that already exists keeps the user's settings for it, so this can
            // run on every start.
            notificationManager.createNotificationChannel(alarmChannel)

            notificationManager.createNotificationChannel(
                NotificationChannel(
                    ConstantUtil.earphoneDisconnectedNotificationChannelId,
                    context.getString(R.string.txt_earphone_disconnected_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }
}
