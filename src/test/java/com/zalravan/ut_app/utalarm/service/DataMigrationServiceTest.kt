/*
 * Runs DataMigrationService.migrate against Robolectric preferences and a real Room database. One
 * test checks that a minute-based auto-stop value becomes seconds exactly once. The other checks
 * that an alarm an earlier migration left without a detail row gets one, with the saved sound and
 * auto-stop. Each test begins by dropping DatabaseProvider's cached instance and ends by closing
 * the database it used, so no rows carry over.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefHelper
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefMigrationHelper
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataMigrationServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun resetDatabase() {
        // Clears DatabaseProvider's private cached instance by reflection so that the next
        // getDatabase builds a new database. If the field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        DatabaseProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(DatabaseProvider, null)
    }

    @After
    fun closeDatabase() = DatabaseProvider.getDatabase(context).close()

    @Suppress("DEPRECATION")
    @Test
    fun autoStopOfFiveMinutesBecomes300SecondsOnce() = runBlocking {
        // Writes the old minute-based setting, which is deprecated and hence the suppression: 5
        // minutes should become 5 × 60 = 300 seconds.
        SharedPrefs.setAutoStopMinute(context, 5)
        DataMigrationService.migrate(context)
        // Read without a default of 300, so the value must have been written.
        assertEquals(300, SharedPrefHelper.getInt(context, "AUTO_STOP_SECOND", -1))

        // A second migrate must not convert again from the old 5 minutes. The 60 written here has
        // to survive, which shows the conversion is done only once.
        SharedPrefs.setAutoStopSecond(context, 60)
        DataMigrationService.migrate(context)
        assertEquals(60, SharedPrefs.getAutoStopSecond(context))
    }

    @Test
    fun alarmLeftWithoutDetailByOldMigrationGetsSoundAndDetail() = runBlocking {
        // commit writes synchronously, so the flag is already stored when migrate reads the old
        // preferences.
        SharedPrefMigrationHelper.getOldDataPrefs(context).edit().putBoolean("isAlreadyAgreedPolicyAfter160", true).commit()
        SharedPrefs.setSoundContent(context, "alarm2")
        // The old-data migration had already converted auto-stop to seconds.
        SharedPrefs.setAutoStopSecond(context, 120)
        SharedPrefs.setAutoStopSecondMigrationCompleted(context, true)
        val db = DatabaseProvider.getDatabase(context)
        // An alarm with no AlarmDetail row. The id that insert returns keys the detail lookup
        // below.
        val alarmId = db.normalAlarmDao().insert(NormalAlarm(0, "u", 6, 0, 0, true, 1L))

        DataMigrationService.migrate(context)

        // The new detail must point at the Sound row whose content is the saved alarm2. It must
        // also copy the 120 seconds already stored, not fall back to a default.
        val detail = db.alarmDetailDao().getByAlarmTypeAndAlarmId(AlarmType.Normal, alarmId)!!
        assertEquals(db.soundDao().getByContent("alarm2")!!.id, detail.soundId)
        assertEquals(120, detail.autoStopSeconds)
    }
}
