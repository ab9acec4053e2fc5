/*
 * Tests SharedPrefs defaults on a fresh install, and two rules that also read the Room launch log:
 * when to ask for an app rating and when to show what's new. LaunchLog rows are inserted and
 * updated directly through the DAO, so each check sees exactly the launch counts set just before
 * it. The rating rule also reads showRateAppDialog from remote config, which is activated from a
 * JSON file.
 */
package com.zalravan.ut_app.utalarm.sharedpref

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.LaunchLog
import com.zalravan.ut_app.utalarm.service.RemoteConfigService
import com.google.firebase.Firebase
import com.google.firebase.initialize
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPrefsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This is a getter, so each use asks DatabaseProvider again and gets the database created
     * after the reset.
     */
    private val launchLogDao get() = DatabaseProvider.getDatabase(context).launchLogDao()

    @Before
    fun freshDatabase() {
        DatabaseProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(DatabaseProvider, null)
    }

    @After
    fun close() = DatabaseProvider.getDatabase(context).close()

    @Test
    fun defaultsOnAFreshInstallAndWrittenValuesReadBack() {
        assertEquals("alarm1", SharedPrefs.getSoundContent(context))
        assertEquals(5, SharedPrefs.getSnoozeMinute(context))
        assertEquals(300, SharedPrefs.getAutoStopSecond(context))
        // 15 minutes in milliseconds: 15 × 60 × 1000 = 900 000.
        assertEquals(15 * 60 * 1000L, SharedPrefs.getCountdownAlarmDuration(context))
        assertFalse(SharedPrefs.isInitialSetupCompleted(context))
        // This flag reads true before anything has been written.
        assertTrue(SharedPrefs.isNeverShowPremiumGracePeriodDialog(context))
        SharedPrefs.setSendUsageData(context, isSend = true)
        assertTrue(SharedPrefs.isSendUsageData(context))
    }

    private fun remoteConfigShowsRateAppDialog(show: Boolean) {
        // Writes the file before fetchAndActivate, so the flag value given here is the one that
        // gets activated.
        Firebase.initialize(context = context)
        File(context.filesDir, "remote_config.json").writeText("""{"showRateAppDialog": $show}""")
        RemoteConfigService.fetchAndActivate(context)
    }

    @Test
    fun rateDialogFromThe30thLaunchEveryFifthUntilNeverShow() = runBlocking {
        remoteConfigShowsRateAppDialog(true)
        // 29 launches logged so far, one short of the 30th.
        launchLogDao.insert(LaunchLog(0, 50, 29, 1L, 1L))
        assertFalse(SharedPrefs.needToShowRateAppDialog(context))
        // One more launch on 51 makes 29 + 1 = 30, the first launch that asks.
        launchLogDao.insert(LaunchLog(0, 51, 1, 2L, 2L))
        assertTrue(SharedPrefs.needToShowRateAppDialog(context))
        remoteConfigShowsRateAppDialog(false)
        // With the remote flag off, the dialog is not shown even on a due launch.
        assertFalse(SharedPrefs.needToShowRateAppDialog(context))
        remoteConfigShowsRateAppDialog(true)
        // 29 + 2 = 31 is not on the every-fifth step, so the answer is false even with the flag
        // back on.
        launchLogDao.update(51, 2, 3L)
        assertFalse(SharedPrefs.needToShowRateAppDialog(context))
        // 29 + 6 = 35, five after 30, so the dialog is due again.
        launchLogDao.update(51, 6, 4L)
        assertTrue(SharedPrefs.needToShowRateAppDialog(context))
        SharedPrefs.setNeverShowRateAppDialog(context, true)
        // The never-show choice overrides the launch count.
        assertFalse(SharedPrefs.needToShowRateAppDialog(context))
    }

    @Test
    fun whatsNewOnlyOnTheFirstLaunchAfterAnUpdate() = runBlocking {
        // build 51 (this build) has release notes
        launchLogDao.insert(LaunchLog(0, 51, 1, 2L, 2L))
        // Only this build is logged, so there is no earlier version to have updated from.
        assertFalse("fresh install", SharedPrefs.needToShowWhatsNew(context))
        launchLogDao.insert(LaunchLog(0, 50, 3, 1L, 1L))
        // The older version's row turns 51 into an update, and 51 has only its first launch.
        assertTrue("first launch after updating from 50", SharedPrefs.needToShowWhatsNew(context))
        launchLogDao.update(51, 2, 3L)
        assertFalse("second launch", SharedPrefs.needToShowWhatsNew(context))
    }
}
