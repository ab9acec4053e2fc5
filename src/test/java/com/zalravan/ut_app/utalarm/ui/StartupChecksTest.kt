/*
 * Calls runStartupChecks directly, twice, against a fresh database that holds one active
 * registration with no matching alarm. Each call must add one launch to the log. After the first
 * call the orphan registration must be Cancelled.
 */
package com.zalravan.ut_app.utalarm.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.AppDatabase
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class StartupChecksTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun eachStartCountsALaunchAndCancelsARegistrationWhoseAlarmIsGone() = runBlocking {
        // Closes and drops DatabaseProvider's cached instance by reflection, so getDatabase below
        // builds an empty database.
        val field = DatabaseProvider::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(DatabaseProvider) as AppDatabase?)?.close()
        field.set(DatabaseProvider, null)
        val database = DatabaseProvider.getDatabase(context)
        // Marks setup as completed before the checks run.
        SharedPrefs.setInitialSetupCompleted(context, true)
        // An active Normal registration due a minute from now that points at no alarm in this
        // empty database.
        val orphan = database.registrationDao().insert(
            Registration(0, 999L, AlarmType.Normal, RegistrationStatus.Active, System.currentTimeMillis() + 60_000L, 0)
        )
        // Built but not created; the object is only passed to runStartupChecks as an argument.
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        fun start() = runBlocking {
            runStartupChecks(context, activity, mutableStateOf(true), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false))
        }

        start()
        assertEquals(1, database.launchLogDao().getTotalLaunchCount())
        assertEquals(RegistrationStatus.Cancelled, database.registrationDao().getRegistrationById(orphan)!!.status)
        // A second start must add one more launch, which shows the total accumulates across calls.
        start()
        assertEquals(2, database.launchLogDao().getTotalLaunchCount())
    }
}
