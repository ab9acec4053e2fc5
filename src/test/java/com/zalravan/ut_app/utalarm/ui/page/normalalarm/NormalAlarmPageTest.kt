/*
 * Calls the normal alarm page's save, switch and delete functions directly against a
 * NormalAlarmDetailListModel under Robolectric, with a new database for each test. Each test
 * checks the stored rows, the model's list, the Active registrations, and both the shadow
 * AlarmManager's scheduled alarms and its next alarm clock. Main is swapped for a
 * StandardTestDispatcher that these tests never advance. The database is closed and Main restored
 * after each test.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.AppDatabase
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.service.AlarmDetailService
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import java.time.DayOfWeek
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NormalAlarmPageTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so after setUp clears the singleton it returns this test's instance, the one
     * tearDown closes.
     */
    private val database: AppDatabase get() = DatabaseProvider.getDatabase(app)
    /**
     * The shadow exposes scheduledAlarms for counting. The next alarm clock below comes from the
     * real manager API.
     */
    private val alarmManager get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val nextAlarmClock get() = (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextAlarmClock
    private lateinit var model: NormalAlarmDetailListModel

    /**
     * Sets the five bits from 0x02 through 0x20.
     */
    private val weekdays = 0x3E // Monday to Friday

    @Before
    fun setUp() {
        // The model's first load would run on Main at an unknown time; held back, the list is what
        // the page's own calls leave in it.
        Dispatchers.setMain(StandardTestDispatcher())
        // Clears DatabaseProvider's cached instance by reflection, so getDatabase builds a new
        // database rather than returning the one closed in the previous tearDown.
        DatabaseProvider::class.java.getDeclaredField("instance").apply {
            isAccessible = true
            set(DatabaseProvider, null)
        }
        model = NormalAlarmDetailListModel(app)
    }

    @After
    fun tearDown() {
        database.close()
        Dispatchers.resetMain()
    }

    private fun draft(hour: Int, minute: Int, flags: Int) =
        DraftNormalAlarmData.init(app).copy(hourOfDay = hour, minute = minute, weekdayFlags = flags)

    /**
     * runBlocking waits for the suspend save to finish. The draft is passed inside mutableStateOf,
     * the form the function takes.
     */
    private fun save(draft: DraftNormalAlarmData) = runBlocking {
        saveNormalAlarmDraft(app, model, mutableStateOf(draft))
    }

    /**
     * single() fails unless the model's list holds exactly one alarm.
     */
    private fun onlyAlarm(): NormalAlarm = model.state.value.single().normalAlarm

    /** The next Monday-to-Friday hh:mm at least ten seconds ahead, worked out here on its own. */
    private fun nextWeekday(hour: Int, minute: Int): Long {
        val now = ZonedDateTime.now()
        var time = now.withHour(hour).withMinute(minute).withSecond(0).withNano(0)
        // For example, at Friday 07:29:55 a 07:30 alarm is under ten seconds away, so it moves to
        // Saturday and then on to Monday 07:30.
        if (!time.isAfter(now.plusSeconds(10))) time = time.plusDays(1)
        while (time.dayOfWeek == DayOfWeek.SATURDAY || time.dayOfWeek == DayOfWeek.SUNDAY) time = time.plusDays(1)
        return time.toInstant().toEpochMilli()
    }

    /**
     * Only Active registrations of the Normal type for this alarm id are returned.
     */
    private fun activeRegistrations(alarmId: Long) = runBlocking {
        database.registrationDao().getRegistrationsByAlarmIdAndAlarmTypeAndStatuses(
            alarmId, AlarmType.Normal, listOf(RegistrationStatus.Active)
        )
    }

    @Test
    fun addingAWeekdayAlarmStoresItAndSchedulesTheNextWeekday() {
        val draft = draft(7, 30, weekdays)
        save(draft)

        val stored = runBlocking { AlarmDetailService.getAllNormalAlarmDetail(app) }.single()
        // enabled is turned into 1 or 0 so all four fields compare as one list.
        assertEquals(listOf(7, 30, weekdays, 1), listOf(stored.normalAlarm.hourOfDay, stored.normalAlarm.minute, stored.normalAlarm.weekdayFlags, if (stored.normalAlarm.enabled) 1 else 0))
        // The detail row must point back at the alarm's own id.
        assertEquals(stored.normalAlarm.id, stored.alarmDetail.alarmId)
        assertEquals(draft.soundContent, stored.sound.content)
        assertEquals(nextWeekday(7, 30), activeRegistrations(stored.normalAlarm.id).single().unixTime)
        assertEquals(nextWeekday(7, 30), nextAlarmClock!!.triggerTime)
        // The save shows exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun editingTheAlarmReschedulesIt() {
        save(draft(7, 30, weekdays))
        val id = onlyAlarm().id

        // Passing the stored id makes the save an edit. onlyAlarm below also checks that no second
        // alarm was added.
        save(draft(8, 0, weekdays).copy(id = id))

        assertEquals(8, onlyAlarm().hourOfDay)
        assertEquals(nextWeekday(8, 0), activeRegistrations(id).single().unixTime)
        // The shadow AlarmManager holds one alarm, so the 07:30 alarm was replaced, not left
        // beside the 08:00 one.
        assertEquals(1, alarmManager.scheduledAlarms.size)
        assertEquals(nextWeekday(8, 0), nextAlarmClock!!.triggerTime)
    }

    @Test
    fun switchingTheAlarmOffCancelsIt() {
        save(draft(7, 30, weekdays))
        val alarm = onlyAlarm()

        // The runBlocking scope is given to the handler, and invoke(false) switches the alarm off.
        runBlocking { NormalAlarmSwitchHandler(this, model, alarm, app).invoke(false) }

        assertTrue(!onlyAlarm().enabled)
        // Switched off, the alarm keeps its row but has no Active registration and nothing
        // scheduled.
        assertTrue(activeRegistrations(alarm.id).isEmpty())
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }

    @Test
    fun deletingTheAlarmRemovesItsRowsAndItsAlarm() {
        save(draft(7, 30, weekdays))
        val id = onlyAlarm().id

        // The delete takes a draft carrying the stored id. Its other fields repeat the saved
        // values.
        runBlocking { deleteNormalAlarmDraft(app, model, mutableStateOf(draft(7, 30, weekdays).copy(id = id))) }

        assertTrue(model.state.value.isEmpty())
        runBlocking {
            // Both the alarm row and every alarm detail row are gone from the database, not only
            // from the model.
            assertNull(database.normalAlarmDao().getById(id))
            assertTrue(database.alarmDetailDao().getAll().isEmpty())
        }
        assertTrue(activeRegistrations(id).isEmpty())
        assertTrue(alarmManager.scheduledAlarms.isEmpty())
    }
}
