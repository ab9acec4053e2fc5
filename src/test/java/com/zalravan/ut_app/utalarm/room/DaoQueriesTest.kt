/*
 * Runs the Room DAOs against the database as DatabaseProvider builds it, one area per test:
 * registrations, normal alarms with details and sounds, transaction rollback, launch logs,
 * feedback logs and term events. Before each test the provider's cached instance is cleared by
 * reflection, so getDatabase builds a new one. After each test that database is closed.
 */
package com.zalravan.ut_app.utalarm.room

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.FeedbackCategory
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.enumclass.TermAction
import com.zalravan.ut_app.utalarm.enumclass.TermType
import com.zalravan.ut_app.utalarm.room.entity.AlarmDetail
import com.zalravan.ut_app.utalarm.room.entity.LaunchLog
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.room.entity.Sound
import com.zalravan.ut_app.utalarm.room.entity.TermEvent
import com.zalravan.ut_app.utalarm.room.entity.UserFeedbackLog
import androidx.room.withTransaction
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaoQueriesTest {
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        // Clears the private cached instance, so the instance closed after the previous test is
        // not handed out again.
        DatabaseProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(DatabaseProvider, null)
        db = DatabaseProvider.getDatabase(ApplicationProvider.getApplicationContext<Context>())
    }

    @After
    fun close() = db.close()

    @Test
    fun registrationsStartAt100001AndAreFoundByStatusAndAlarm() = runBlocking {
        val dao = db.registrationDao()
        val id = dao.insert(Registration(0, 7L, AlarmType.Normal, RegistrationStatus.Active, 1000L, 0))
        // Registration ids are expected to start at 100001, not 1; the first insert into the table
        // shows it.
        assertEquals(100001L, id)
        // A Countdown registration with alarm id 0 and snooze count 1, left Active.
        dao.insert(Registration(0, 0L, AlarmType.Countdown, RegistrationStatus.Active, 2000L, 1))
        dao.updateStatus(id, RegistrationStatus.ServiceRunning)
        assertEquals(RegistrationStatus.ServiceRunning, dao.getRegistrationById(id)!!.status)
        // Only the updated Normal registration matches ServiceRunning; the countdown one is still
        // Active.
        assertEquals(listOf(id), dao.getRegistrationsByStatus(RegistrationStatus.ServiceRunning).map { it.id })
        // The status list acts as a set: the Active countdown row matches, and the type filter
        // keeps the Normal row out.
        val countdown = dao.getRegistrationsByAlarmTypeAndStatuses(AlarmType.Countdown, listOf(RegistrationStatus.Active, RegistrationStatus.ServiceRunning)).single()
        assertEquals(1, countdown.snoozeCount)
        assertEquals(listOf(id), dao.getRegistrationsByAlarmIdAndAlarmTypeAndStatuses(7L, AlarmType.Normal, listOf(RegistrationStatus.ServiceRunning)).map { it.id })
        // The Normal registration is no longer Active after the update, so the Active lookup is
        // empty.
        assertEquals(0, dao.getRegistrationsByAlarmIdAndAlarmTypeAndStatuses(7L, AlarmType.Normal, listOf(RegistrationStatus.Active)).size)
    }

    @Test
    fun normalAlarmWithDetailAndSoundIsEditedAndDeleted() = runBlocking {
        val alarmId = db.normalAlarmDao().insert(NormalAlarm(0, "u", 7, 30, 0, true, 1L))
        val soundId = db.soundDao().insert(Sound(type = SoundType.InAppSound, name = "Alarm 1", content = "alarm1", createdAt = 1L))
        // The sound is found again by its content string, with the same id the insert returned.
        assertEquals(soundId, db.soundDao().getByContent("alarm1")!!.id)
        // Links the alarm to the sound; later steps read back only soundId, vibrate and name.
        db.alarmDetailDao().insert(AlarmDetail(0, AlarmType.Normal, alarmId, soundId, 2, 300, 300, 0, 0, false, "wake"))

        // Sets hour 8, minute 15, flags 3 and enabled false. The next line turns enabled back on,
        // so the check below expects 1.
        db.normalAlarmDao().updateEditableItemsById(8, 15, 3, false, alarmId)
        db.normalAlarmDao().updateEnabledById(true, alarmId)
        val alarm = db.normalAlarmDao().getById(alarmId)!!
        // Enabled is mapped to 1 or 0 so a single list comparison covers all four fields.
        assertEquals(listOf(8, 15, 3, 1), listOf(alarm.hourOfDay, alarm.minute, alarm.weekdayFlags, if (alarm.enabled) 1 else 0))

        val detail = db.alarmDetailDao().getByAlarmTypeAndAlarmId(AlarmType.Normal, alarmId)!!
        // copy keeps the row's id, so update changes the same row; only vibrate and name differ.
        db.alarmDetailDao().update(detail.copy(vibrate = true, name = "work"))
        // single() shows the update did not add a second row.
        assertEquals("work", db.alarmDetailDao().getAll().single().name)
        assertEquals(true, db.alarmDetailDao().getByAlarmTypeAndAlarmId(AlarmType.Normal, alarmId)!!.vibrate)

        // The detail is removed by type and alarm id, then the alarm itself; both are checked as
        // gone below.
        db.alarmDetailDao().deleteByAlarmTypeAndAlarmId(AlarmType.Normal, alarmId)
        db.normalAlarmDao().deleteById(alarmId)
        assertNull(db.normalAlarmDao().getById(alarmId))
        assertEquals(0, db.alarmDetailDao().getAll().size)
    }

    @Test
    fun aFailedTransactionLeavesNoRows() = runBlocking {
        // runCatching catches the exception thrown inside withTransaction, after the transaction
        // has rolled back.
        val failed = runCatching {
            db.withTransaction {
                db.soundDao().insert(Sound(type = SoundType.InAppSound, name = "Alarm 1", content = "alarm1", createdAt = 1L))
                db.normalAlarmDao().insert(NormalAlarm(0, "u", 7, 30, 0, true, 1L))
                // No detail exists for alarm id 99, so the lookup yields null and !! throws; that
                // failure must undo both inserts above.
                db.alarmDetailDao().getByAlarmTypeAndAlarmId(AlarmType.Normal, 99L)!!
            }
        }
        assertTrue(failed.isFailure)
        // Zero in total: neither the sound nor the alarm was committed.
        assertEquals(0, db.soundDao().getAll().size + db.normalAlarmDao().getAll().size)
    }

    @Test
    fun launchLogsCountPerBuildAndInTotal() = runBlocking {
        val dao = db.launchLogDao()
        // With no rows the total comes back as null, not 0.
        assertNull(dao.getTotalLaunchCount())
        // Build 50 with 4 launches, first launched at 1 and last launched at 2.
        dao.insert(LaunchLog(0, 50, 4, 1L, 2L))
        dao.insert(LaunchLog(0, 51, 1, 3L, 3L))
        // Sets build 51 to count 2 with last launch at 9. The total of 6 = 4 + 2 shows the count
        // is replaced; adding it to the old 1 would give 7.
        dao.update(51, 2, 9L)
        assertEquals(9L, dao.getLaunchLogByBuildNumber(51)!!.lastLaunchedAt)
        assertEquals(6, dao.getTotalLaunchCount())
    }

    @Test
    fun feedbackLogsAndTermEventsAreReadBack() = runBlocking {
        // Categories are taken from the enum's ends, so the test names no specific category.
        db.userFeedbackLogDao().insert(UserFeedbackLog(userFeedbackId = "r1", category = FeedbackCategory.entries.last(), sentAt = 100L))
        db.userFeedbackLogDao().insert(UserFeedbackLog(userFeedbackId = null, category = FeedbackCategory.entries.first(), sentAt = 10L))
        // With 50 as the bound, the log sent at 100 is returned and the one sent at 10 is not.
        assertEquals(listOf("r1"), db.userFeedbackLogDao().getUserFeedbackLogsBySentAtRange(50L).map { it.userFeedbackId })

        // Inserted in the order 5, 9, 7, so the expected 9, 7, 5 proves sorting by time rather
        // than by insertion.
        db.termEventDao().insert(TermEvent(0L, TermType.TOS, 4, TermAction.Agreed, 5L))
        db.termEventDao().insert(TermEvent(0L, TermType.TOS, 4, TermAction.Agreed, 9L))
        db.termEventDao().insert(TermEvent(0L, TermType.TOS, 4, TermAction.Agreed, 7L))
        // Newest first: the first element is the latest event.
        assertEquals(listOf(9L, 7L, 5L), db.termEventDao().getTermEventsByTypeAndVersionAndAction(TermType.TOS, 4, TermAction.Agreed).map { it.actionedAt })
        // Same version and action but type PP: no rows, so type is part of the filter.
        assertFalse(db.termEventDao().getTermEventsByTypeAndVersionAndAction(TermType.PP, 4, TermAction.Agreed).isNotEmpty())
    }
}
