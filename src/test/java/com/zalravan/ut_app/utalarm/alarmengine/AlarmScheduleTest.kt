/*
 * Schedules a countdown alarm and a normal alarm through ScheduleService and inspects
 * Robolectric's shadow alarm manager. It checks both trigger times, alarm-clock info on each, and
 * that each cancel call removes only its own alarm.
 */
package com.zalravan.ut_app.utalarm.alarmengine

import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.alarmManager
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.context
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.insertNormalAlarm
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.resetDatabase
import com.zalravan.ut_app.utalarm.service.ScheduleService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlarmScheduleTest {
    /**
     * A fresh database keeps ids and registrations from other tests out of the alarm manager's
     * list.
     */
    @Before
    fun setUp() = resetDatabase()

    @Test
    fun countdownAndNormalAlarmsAreAlarmClocksUntilCancelled() = runBlocking {
        // The two times, 15 and 60 minutes ahead, fix the order after sorting, which the list
        // assertion relies on.
        val countdownTime = System.currentTimeMillis() + 15 * 60_000L
        val normalTime = System.currentTimeMillis() + 60 * 60_000L
        val normalAlarm = insertNormalAlarm(weekdayFlags = 0)

        ScheduleService.activateCountdownAlarm(context, countdownTime, 0)
        ScheduleService.activateNormalAlarm(context, normalAlarm.id, normalTime, 0)

        val alarms = alarmManager.scheduledAlarms.sortedBy { it.triggerAtMs }
        assertEquals(listOf(countdownTime, normalTime), alarms.map { it.triggerAtMs })
        // Alarm-clock info is recorded only for alarms set as alarm clocks, so non-null means both
        // were scheduled that way.
        alarms.forEach { assertNotNull(it.alarmClockInfo) }

        ScheduleService.cancelAllCountdownAlarm(context)
        // Cancelling the countdowns leaves the normal alarm in place.
        assertEquals(listOf(normalTime), alarmManager.scheduledAlarms.map { it.triggerAtMs })
        ScheduleService.cancelNormalAlarm(context, normalAlarm.id)
        // After both cancels nothing is left scheduled.
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }
}
