/*
 * Follows a countdown alarm from the moment the alarm manager fires it to what the app does next.
 * Each test schedules one countdown alarm and fires it. In the first, RumblingAndroidService is
 * started; the test builds that service itself and checks its foreground notification and that one
 * media player plays. It then checks the registration moves to ServiceRunning, and, after the auto
 * stop time passes on the looper clock, to Cancelled with the service stopped. The second test
 * sets a different earphone behaviour and expects only a notice, with no service and no player.
 */
package com.zalravan.ut_app.utalarm.alarmengine

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.alarmManager
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.context
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.database
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.resetDatabase
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.waitFor
import com.zalravan.ut_app.utalarm.androidservice.RumblingAndroidService
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.service.ScheduleService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class RumblingTest {
    /**
     * Filled by the create listener in setUp; JUnit makes a new test instance per test, so the
     * list never holds players from another test.
     */
    private val players = mutableListOf<MediaPlayer>()
    private val notificationManager get() = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        resetDatabase()
        // Every data source is accepted as 60 seconds long with no preparation delay, so a player
        // can start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Captures each player the app creates, so the tests can check its state or count.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        // Granted so notifications can be posted; the second test reads them back from the
        // notification manager.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Schedules a countdown alarm, fires it, and returns its registration id. */
    private fun fireCountdownAlarm(): Long {
        val registrationId = runBlocking {
            // One minute ahead; the alarm is fired by hand below, so it never has to wait for this
            // time.
            ScheduleService.activateCountdownAlarm(context, System.currentTimeMillis() + 60_000L, 0)
            database.registrationDao().getRegistrationsByAlarmTypeAndStatuses(
                com.zalravan.ut_app.utalarm.enumclass.AlarmType.Countdown, listOf(RegistrationStatus.Active)
            ).single().id
        }
        // fireAlarm delivers the alarm immediately; single() requires that exactly one alarm is
        // scheduled.
        alarmManager.fireAlarm(alarmManager.scheduledAlarms.single())
        return registrationId
    }

    @Test
    fun firedAlarmRingsInTheForegroundAndMarksItsRegistrationRunning() {
        val registrationId = fireCountdownAlarm()

        // Polls because the start request may come from work still queued on the main looper;
        // nextStartedService returns null until a start has been recorded.
        val serviceIntent: Intent = waitFor { shadowOf(context as Application).nextStartedService }
        assertEquals(RumblingAndroidService::class.java.name, serviceIntent.component?.className)
        // Robolectric does not run a started service by itself, so it is built from the captured
        // intent; startCommand(0, 1) passes flags 0 and start id 1.
        val service = Robolectric.buildService(RumblingAndroidService::class.java, serviceIntent)
            .create().startCommand(0, 1).get()

        assertEquals(ConstantUtil.alarmNotificationId, shadowOf(service).lastForegroundNotificationId)
        assertEquals(ConstantUtil.alarmNotificationChannelId, shadowOf(service).lastForegroundNotification.channelId)
        // single() also proves that exactly one player was created.
        assertTrue(players.single().isPlaying)
        // The status change is written asynchronously, so the test polls for it instead of reading
        // it once.
        waitFor {
            runBlocking { database.registrationDao().getRegistrationById(registrationId) }
                ?.takeIf { it.status == RegistrationStatus.ServiceRunning }
        }

        // After the auto stop length the alarm is dismissed and the service stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(SharedPrefs.getAutoStopSecond(context) + 1L))
        // By now idleFor has advanced the looper clock one second past the auto stop length,
        // running the delayed stop.
        waitFor {
            runBlocking { database.registrationDao().getRegistrationById(registrationId) }
                ?.takeIf { it.status == RegistrationStatus.Cancelled }
        }
        assertEquals(RumblingAndroidService::class.java.name, shadowOf(context as Application).nextStoppedService.component?.className)
    }

    @Test
    fun withoutEarphoneAndDoNotRingTheAlarmIsCancelledWithANotice() {
        // Behaviour value 1 is stored before the alarm fires, so the receiver reads it while
        // handling that alarm.
        SharedPrefs.setEarphoneNotConnectedBehaviour(context, 1)
        fireCountdownAlarm()

        val notice = waitFor {
            // Polled until a notification with the earphone notice id appears among the active
            // ones.
            notificationManager.activeNotifications
                .firstOrNull { it.id == ConstantUtil.earphoneDisconnectedNotificationId }
        }
        assertEquals(ConstantUtil.earphoneDisconnectedNotificationChannelId, notice.notification.channelId)
        // Null means no service start was requested at all.
        assertNull(shadowOf(context as Application).nextStartedService)
        // No media player was ever created.
        assertTrue(players.isEmpty())
    }
}
