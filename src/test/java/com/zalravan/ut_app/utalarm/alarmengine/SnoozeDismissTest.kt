/*
 * Drives SnoozeBroadcastReceiver and DismissBroadcastReceiver as a ringing alarm would. A normal
 * alarm is activated for now, and its single Active registration is marked ServiceRunning. A
 * broadcast then carries that registration's id. The tests wait on the shadow alarm manager and
 * the database. A snooze should register the alarm again later with one more snooze. A dismiss
 * should either schedule a repeating alarm's next time with the count reset, or disable a one-shot
 * alarm and leave nothing scheduled for it.
 */
package com.zalravan.ut_app.utalarm.alarmengine

import android.content.Intent
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.alarmManager
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.context
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.database
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.insertNormalAlarm
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.resetDatabase
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.waitFor
import com.zalravan.ut_app.utalarm.broadcastreceiver.DismissBroadcastReceiver
import com.zalravan.ut_app.utalarm.broadcastreceiver.SnoozeBroadcastReceiver
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.service.ScheduleService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnoozeDismissTest {
    @Before
    fun setUp() = resetDatabase()

    /** A normal alarm whose registration is ringing. */
    private fun ringing(normalAlarm: NormalAlarm, snoozeCount: Int): Registration = runBlocking {
        // The trigger time is now, so the alarm scheduled here is never later than the `before`
        // timestamp the snooze test takes afterwards.
        ScheduleService.activateNormalAlarm(context, normalAlarm.id, System.currentTimeMillis(), snoozeCount)
        // Read before the status update, so the returned object still says Active; callers use
        // only its id.
        val registration = activeRegistrations(normalAlarm).single()
        database.registrationDao().updateStatus(registration.id, RegistrationStatus.ServiceRunning)
        registration
    }

    /**
     * Matches the alarm id, the Normal type and only the Active status, so a ringing registration
     * is not returned.
     */
    private suspend fun activeRegistrations(normalAlarm: NormalAlarm) =
        database.registrationDao().getRegistrationsByAlarmIdAndAlarmTypeAndStatuses(
            normalAlarm.id, AlarmType.Normal, listOf(RegistrationStatus.Active)
        )

    private fun send(receiver: Class<*>, registration: Registration) {
        // The id is narrowed to Int and sent under the extra name the receivers read.
        context.sendBroadcast(
            Intent(context, receiver).putExtra(ConstantUtil.registrationIntIdExtraName, registration.id.toInt())
        )
    }

    @Test
    fun snoozeRingsAgainAfterTheSnoozeLengthWithOneMoreSnooze() {
        // A snooze length of 7 minutes, which the time window below checks.
        SharedPrefs.setSnoozeMinute(context, 7)
        val normalAlarm = insertNormalAlarm(weekdayFlags = 0)
        val registration = ringing(normalAlarm, snoozeCount = 2)
        // Taken after ringing(), so the snooze alarm is the only scheduled alarm later than this
        // moment.
        val before = System.currentTimeMillis()

        send(SnoozeBroadcastReceiver::class.java, registration)

        // singleOrNull gives null while no later alarm, or more than one, is scheduled, so waiting
        // continues.
        val alarmTime = waitFor { alarmManager.scheduledAlarms.singleOrNull { it.triggerAtMs > before }?.triggerAtMs }
        // The lower bound is 7 × 60,000 = 420,000 ms; the 5,000 ms slack allows for time passing
        // before the receiver computes its trigger time.
        assertTrue(alarmTime - before in 7 * 60_000L..7 * 60_000L + 5_000L)
        val snoozed = runBlocking { activeRegistrations(normalAlarm) }.single()
        // The snooze count passed in was 2, so one snooze makes it 3.
        assertEquals(3, snoozed.snoozeCount)
        assertEquals(alarmTime, snoozed.unixTime)
        // The alarm set by ringing() is gone; only the snooze alarm remains.
        assertEquals(1, alarmManager.scheduledAlarms.size)
    }

    @Test
    fun dismissRearmsARepeatingAlarmAndDisablesAOneShot() {
        // nextAlarmUnixTime is computed here, on the test side, and is the time the receiver is
        // expected to rearm.
        val repeating = insertNormalAlarm(weekdayFlags = 0b1111111)
        // A snooze count of 1 makes the reset to 0 visible below.
        send(DismissBroadcastReceiver::class.java, ringing(repeating, snoozeCount = 1))
        // Waits until exactly one scheduled alarm sits at that next time.
        waitFor { alarmManager.scheduledAlarms.singleOrNull { it.triggerAtMs == repeating.nextAlarmUnixTime } }
        val next = runBlocking { activeRegistrations(repeating) }.single()
        assertEquals(repeating.nextAlarmUnixTime, next.unixTime)
        assertEquals(0, next.snoozeCount)
        assertEquals(1, alarmManager.scheduledAlarms.size)

        val oneShot = insertNormalAlarm(weekdayFlags = 0)
        // Flags 0 mark the second alarm as one-shot; dismissing it is expected to disable it.
        send(DismissBroadcastReceiver::class.java, ringing(oneShot, snoozeCount = 0))
        // Waits until the stored alarm's enabled flag is false.
        waitFor { runBlocking { database.normalAlarmDao().getById(oneShot.id) }?.takeIf { !it.enabled } }
        assertTrue(runBlocking { activeRegistrations(oneShot) }.isEmpty())
        // The repeating alarm's schedule is untouched, and the one-shot alarm adds nothing.
        assertEquals(listOf(next.unixTime), alarmManager.scheduledAlarms.map { it.triggerAtMs })
    }
}
