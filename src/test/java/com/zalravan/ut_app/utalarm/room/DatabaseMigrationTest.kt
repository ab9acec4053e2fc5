/*
 * Writes a version-1 database file by hand with plain SQLite, holding five tables and one normal
 * alarm. It then opens the file through DatabaseProvider, so Room migrates it to the current
 * schema. The checks confirm the alarm survives, and that one in-app sound and an alarm detail
 * linking the alarm to it now exist, with the values the migration filled in.
 */
package com.zalravan.ut_app.utalarm.room

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseMigrationTest {
    @Test
    fun version1FileMigratesTo3() = runBlocking {
        // The file is written under device-protected storage; the test passes only if getDatabase
        // opens the same location.
        val context = ApplicationProvider.getApplicationContext<Context>().createDeviceProtectedStorageContext()
        // The name must match the one DatabaseProvider opens; mkdirs is needed because the
        // databases folder may not exist yet.
        val file = context.getDatabasePath("earphone_alarm").apply { parentFile!!.mkdirs() }
        // use closes the raw connection before Room opens the same file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE launch_logs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, build_number INTEGER NOT NULL, launch_count INTEGER NOT NULL, first_launched_at INTEGER NOT NULL, last_launched_at INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE term_events (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type INTEGER NOT NULL, version INTEGER NOT NULL, action INTEGER NOT NULL, actioned_at INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE registrations (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, alarm_id INTEGER NOT NULL, alarm_type INTEGER NOT NULL, status INTEGER NOT NULL, unix_time INTEGER NOT NULL, snooze_count INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE user_feedback_logs (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, user_feedback_id TEXT, category INTEGER NOT NULL, sent_at INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE normal_alarms (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, uuid TEXT NOT NULL, hour_of_day INTEGER NOT NULL, minute INTEGER NOT NULL, weekday_flags INTEGER NOT NULL, enabled INTEGER NOT NULL, created_at INTEGER NOT NULL)")
            // The single pre-migration alarm: 6:45, flags 0, enabled, created at 1.
            db.insert("normal_alarms", null, ContentValues().apply {
                put("uuid", "u1"); put("hour_of_day", 6); put("minute", 45)
                put("weekday_flags", 0); put("enabled", 1); put("created_at", 1L)
            })
            // Sets user_version to 1, which tells Room which migration to start from.
            db.version = 1
        }
        // Clears the cached instance so getDatabase opens this file instead of reusing one.
        DatabaseProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(DatabaseProvider, null)

        val db = DatabaseProvider.getDatabase(context)
        // single() requires that migration kept exactly one alarm row; its hour shows the data was
        // kept.
        val alarm = db.normalAlarmDao().getAll().single()
        assertEquals(6, alarm.hourOfDay)
        // Migration must have created exactly one sound, an in-app one with content "alarm1".
        val sound = db.soundDao().getAll().single()
        assertEquals(SoundType.InAppSound, sound.type)
        assertEquals("alarm1", sound.content)
        val detail = db.alarmDetailDao().getByAlarmTypeAndAlarmId(AlarmType.Normal, alarm.id)!!
        // The new detail row points at that sound.
        assertEquals(sound.id, detail.soundId)
        // 300 snooze seconds and an empty name are the values the migrated detail carries.
        assertEquals(300, detail.snoozeSeconds)
        assertEquals("", detail.name)
        db.close()
    }
}
