/*
 * Simulates a device boot against a database with three normal alarms and one Active registration.
 * It then waits for BootBroadcastReceiver to rebuild the alarm manager's schedule. The expected
 * result is exactly two alarms: one at the repeating alarm's next time and one at the stored
 * snooze time.
 */
package com.zalravan.ut_app.utalarm.alarmengine

import android.content.Intent
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.alarmManager
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.context
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.database
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.insertNormalAlarm
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.resetDatabase
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.waitFor
import com.zalravan.ut_app.utalarm.broadcastreceiver.BootBroadcastReceiver
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BootBroadcastReceiverTest {
    @Before
    fun setUp() = resetDatabase()

    @Test
    fun bootRearmsTheEnabledAlarmsAndASnoozedOne() {
        // Set before the broadcast, so the receiver handles boot with migration already marked as
        // done.
        SharedPrefs.setDataMigrationCompleted(context, true)
        val repeating = insertNormalAlarm(weekdayFlags = 0b0101010)
        // Disabled and without a registration, it must not appear among the scheduled alarms; the
        // size-2 check covers this.
        insertNormalAlarm(weekdayFlags = 0, enabled = false)
        // Also disabled, yet expected to be rearmed, because its pending time is held in the
        // registration inserted below.
        val snoozed = insertNormalAlarm(weekdayFlags = 0, enabled = false)
        val snoozeTime = System.currentTimeMillis() + 5 * 60_000L
        runBlocking {
            // An Active registration for the disabled alarm at the snooze time, with a snooze
            // count of 1.
            database.registrationDao().insert(
                com.zalravan.ut_app.utalarm.room.entity.Registration(0, snoozed.id, AlarmType.Normal, RegistrationStatus.Active, snoozeTime, 1)
            )
        }

        // The broadcast names the receiver class explicitly, so it goes straight to
        // BootBroadcastReceiver.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(context, BootBroadcastReceiver::class.java))

        val times = waitFor {
            // takeIf keeps waitFor polling until exactly two alarms are scheduled; the times are
            // sorted so the comparison does not depend on scheduling order.
            alarmManager.scheduledAlarms.map { it.triggerAtMs }.sorted().takeIf { it.size == 2 }
        }
        // Both lists are sorted because either time can come first, depending on the current time.
        assertEquals(listOf(snoozeTime, repeating.nextAlarmUnixTime).sorted(), times)
    }
}
