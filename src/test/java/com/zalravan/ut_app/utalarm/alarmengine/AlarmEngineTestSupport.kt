package com.zalravan.ut_app.utalarm.alarmengine

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.utalarm.room.AppDatabase
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/** What the alarm engine's tests share: a fresh database each test, the alarm manager, waiting. */
internal object AlarmEngineTestSupport {
    /**
     * Getters, so each use reads the current instance; after resetDatabase the next access builds
     * a new database.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()
    val database: AppDatabase get() = DatabaseProvider.getDatabase(context)
    val alarmManager: ShadowAlarmManager
        get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /** DatabaseProvider keeps its instance across tests; each test starts with a new database. */
    fun resetDatabase() {
        // Relies on the private field name instance; renaming it breaks every test here.
        val field = DatabaseProvider::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(DatabaseProvider) as AppDatabase?)?.close()
        field.set(DatabaseProvider, null)
    }

    fun insertNormalAlarm(weekdayFlags: Int, enabled: Boolean = true): NormalAlarm = runBlocking {
        // The returned copy carries the row id the insert gave back.
        val alarm = NormalAlarm(0, "uuid", 7, 30, weekdayFlags, enabled, 0L)
        alarm.copy(id = database.normalAlarmDao().insert(alarm))
    }

    /** Runs the main looper (where receivers and the service work) until the condition holds. */
    fun <T : Any> waitFor(value: () -> T?): T {
        // 300 rounds with 10 ms sleeps, about 3 s before timing out.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        fail("timed out")
        // Not reached, because fail throws; it only lets the function return T.
        throw IllegalStateException()
    }
}
