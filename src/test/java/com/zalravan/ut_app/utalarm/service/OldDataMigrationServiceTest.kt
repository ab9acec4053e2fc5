/*
 * Builds data in the old app's layout, runs OldDataMigrationService.migrate once, and then checks
 * Room and AlarmManager. The old layout is an alarm.db in device-protected storage created through
 * OldDatabaseHelper, two preference files from SharedPrefMigrationHelper, and one PendingIntent
 * already set in AlarmManager. Afterwards both alarms must exist as normal alarms that share one
 * sound and the same detail values. AlarmManager must hold exactly the migrated alarms' trigger
 * times.
 */
package com.zalravan.ut_app.utalarm.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefMigrationHelper
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.olddb.OldDatabaseHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OldDataMigrationServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun resetDatabase() {
        // Drops the cached database so the migration writes into a new one.
        DatabaseProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(DatabaseProvider, null)
    }

    @After
    fun closeDatabase() = DatabaseProvider.getDatabase(context).close()

    @Test
    fun oldAlarmsAndPreferencesBecomeScheduledNormalAlarms() = runBlocking {
        // alarm.db of the old layout (OldDatabaseHelper's own CREATE TABLE) with two alarms.
        OldDatabaseHelper(context.createDeviceProtectedStorageContext()).writableDatabase.use {
            // These are positional inserts, so they break if OldDatabaseHelper's column list
            // changes. Only the times, the repeat result and the schedule are asserted below.
            it.execSQL("INSERT INTO alarm VALUES (1, 0, 7, 30, 0, 1, 1, 1, 1, 1, 0, 11, 1, 1, 0)")
            it.execSQL("INSERT INTO alarm VALUES (2, 1, 22, 0, 1, 0, 0, 0, 0, 0, 0, 12, 1, 0, 0)")
        }
        // An alarm the old version left in AlarmManager.
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // This old entry has trigger time 1234. If migrate does not cancel it, it adds a third
        // trigger time and the final comparison fails.
        alarmManager.set(AlarmManager.RTC_WAKEUP, 1234L, PendingIntent.getBroadcast(context, 11, Intent("old"), PendingIntent.FLAG_IMMUTABLE))
        SharedPrefMigrationHelper.getOldDataPrefs(context).edit()
            .putBoolean("isAlreadyAgreedPolicyAfter160", true)
            .putInt("currentSoundType", 0).putString("soundTitle", "Rotary phone").commit()
        SharedPrefMigrationHelper.getOldSettingPrefs(context).edit()
            .putString("auto_stop", "10").putString("snooze_duration", "3").commit()

        OldDataMigrationService.migrate(context)

        val db = DatabaseProvider.getDatabase(context)
        // Sorting by hour fixes the order, 7:30 before 22:00, whatever ids the migration assigned.
        val alarms = db.normalAlarmDao().getAll().sortedBy { it.hourOfDay }
        assertEquals(listOf(7 to 30, 22 to 0), alarms.map { it.hourOfDay to it.minute })
        // The second alarm's Sunday flag is dropped because it did not repeat.
        assertEquals(listOf(true, false), alarms.map { it.isRepeat })
        val sound = db.soundDao().getAll().single()
        assertEquals(SoundType.InAppSound to "rotary_phone", sound.type to sound.content)
        alarms.forEach {
            val detail = db.alarmDetailDao().getByAlarmTypeAndAlarmId(AlarmType.Normal, it.id)!!
            // Converting to Long lets one list comparison cover the sound id and both second
            // values.
            assertEquals(listOf(sound.id, 600L, 180L), listOf(detail.soundId, detail.autoStopSeconds.toLong(), detail.snoozeSeconds.toLong()))
        }
        // The old alarm is cancelled; the two migrated ones are scheduled.
        assertEquals(alarms.map { it.nextAlarmUnixTime }.sorted(),
            shadowOf(alarmManager).scheduledAlarms.map { it.triggerAtTime }.sorted())
    }
}
