/*
 * Runs MainActivity on a phone-sized Robolectric screen and drives normal alarms through the Alarm
 * tab's UI. Each result is checked in three places: the activity's NormalAlarmDetailListModel, the
 * database read through AlarmDetailService and the registration DAO, and the AlarmManager's next
 * alarm clock. Setup alarms are added straight through that same model, so the list and the
 * database start from the rows the UI would make. Expected ring times come from a next-weekend
 * calculation done here, apart from the app's scheduler.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.app.AlarmManager
import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.PlanStatus
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.service.AlarmDetailService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.MainActivity
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.ui.setupCompletedAround
import com.zalravan.ut_app.utalarm.util.StringUtil
import java.time.DayOfWeek
import java.time.ZonedDateTime
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The Alarm tab as a user drives it from MainActivity: the add limit, the full edit page, sorting. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen, tall enough for the time picker sheet
class NormalAlarmJourneyTest {
    /**
     * Not a rule by itself. It runs inside the RuleChain below, so the prefs written by the outer
     * rule are in place before the activity launches.
     */
    private val compose = createAndroidComposeRule<MainActivity>()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    // The Alarm tab is chosen, and setup completed, before MainActivity starts.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() = SharedPrefs.setTabIndex(context, 1)
    }).around(setupCompletedAround(compose))

    /**
     * Looked up from the activity's ViewModelProvider on each access, so it is the instance the
     * shown page uses, not a new one.
     */
    private val model get() = ViewModelProvider(compose.activity)[NormalAlarmDetailListModel::class.java]

    /**
     * Polls for up to five seconds until no node shows the title string, which is how these tests
     * tell that a page or sheet has closed. It throws if the title is still there at the deadline.
     */
    private fun waitUntilGone(title: Int) =
        compose.waitUntil(5_000) { compose.onAllNodesWithText(context.getString(title)).fetchSemanticsNodes().isEmpty() }

    /**
     * Adds through the model rather than the UI, with a fresh random UUID string and the default
     * draft apart from time and weekday flags.
     */
    private fun store(hour: Int, minute: Int, flags: Int) = runBlocking {
        model.add(UUID.randomUUID().toString(), DraftNormalAlarmData.init(context).copy(hourOfDay = hour, minute = minute, weekdayFlags = flags))
    }

    /**
     * Requiring a click action picks the clickable node when the same text also appears as plain
     * text elsewhere.
     */
    private fun click(text: String) = compose.onNode(hasText(text) and hasClickAction()).performClick()

    /**
     * single() also checks that exactly one alarm exists, and fails on zero or several.
     */
    private fun onlyAlarm(): NormalAlarmDetail = runBlocking { AlarmDetailService.getAllNormalAlarmDetail(context) }.single()

    /** On the time picker sheet: [hour] (AM) and [minute], the dial's own numbers, then OK. */
    private fun pickTime(hour: Int, minute: Int) {
        compose.onNode(hasContentDescription("$hour o'clock")).performClick()
        // The dial starts on hours, so minutes must be selected before a minute's content
        // description can be found.
        compose.onNode(hasContentDescription("Select minutes", substring = true)).performClick()
        compose.onNode(hasContentDescription("$minute minutes")).performClick()
        // AM is chosen after the dial, so pickTime(6, 40) gives 06:40 and pickTime(7, 5) gives
        // 07:05. isSelectable separates the AM toggle from any other "AM" text.
        compose.onNode(hasText("AM") and isSelectable()).performClick()
        click("OK")
        // Lets the sheet close and the chosen time recompose into the page before the next step.
        compose.waitForIdle()
    }

    /** The next Saturday or Sunday at hh:mm, worked out here on its own. */
    private fun nextWeekend(hour: Int, minute: Int): Long {
        val now = ZonedDateTime.now()
        var time = now.withHour(hour).withMinute(minute).withSecond(0).withNano(0)
        // A time not strictly after now moves to tomorrow, then days are added until Saturday or
        // Sunday. For example, on a Wednesday for 06:40 the result is Saturday 06:40.
        if (!time.isAfter(now)) time = time.plusDays(1)
        while (time.dayOfWeek != DayOfWeek.SATURDAY && time.dayOfWeek != DayOfWeek.SUNDAY) time = time.plusDays(1)
        return time.toInstant().toEpochMilli()
    }

    /**
     * single() requires exactly one Active registration for the alarm. Its unixTime is compared
     * below with epoch milliseconds.
     */
    private fun activeRegistrationTime(alarmId: Long) = runBlocking {
        DatabaseProvider.getDatabase(context).registrationDao().getRegistrationsByAlarmIdAndAlarmTypeAndStatuses(
            alarmId, AlarmType.Normal, listOf(RegistrationStatus.Active)
        )
    }.single().unixTime

    /**
     * Null when nothing is scheduled as an alarm clock, which would fail the equality checks
     * below.
     */
    private val nextAlarmClock get() = (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextAlarmClock?.triggerTime

    @Test
    fun aFreeUsersTwentyFirstAlarmIsRefusedWithTheLimitMessage() {
        // Twenty alarms at 06:00 through 06:19 are stored through the model after the activity has
        // started.
        repeat(20) { store(6, it, 0) }
        compose.onNodeWithContentDescription("Add").performClick()
        compose.waitForIdle()
        // The tap on Add must be refused with the limit toast and a link to the premium plan.
        assertEquals(context.getString(R.string.txt_normal_alarm_creation_limit), ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText(context.getString(R.string.txt_about_premium_plan)).assertExists()
        // The list still holds twenty, so the refused tap added nothing.
        assertEquals(20, model.state.value.size)
    }

    @Test
    fun premiumAddsAnAlarmOnTheFullEditPageAndEditsIt() {
        // With the plan set to Premium, the Add tap below must open the full edit page, as the
        // next assertion checks.
        SharedPrefs.setPlanStatus(context, PlanStatus.Premium.ordinal)
        compose.onNodeWithContentDescription("Add").performClick()
        compose.onNodeWithText(context.getString(R.string.txt_add_alarm)).assertExists()

        compose.onAllNodes(hasClickAction())[0].performClick() // the time tile
        pickTime(6, 40)
        // Opens the repeat row, labelled by getWeekdayEnabledString for 0. The sheet it opens
        // holds the repeat switch and the weekday letters.
        click(StringUtil.getWeekdayEnabledString(context, 0))
        compose.onAllNodes(isToggleable()).onLast().performClick() // the sheet's repeat switch
        compose.onAllNodesWithText(context.getString(R.string.txt_sun_short)).apply {
            get(0).performClick() // Sunday, first of the row; Saturday the other "S"
            get(1).performClick()
        }
        click("OK")
        // onNode fails unless exactly one node can take text input, so this is the page's name
        // field.
        compose.onNode(hasSetTextAction()).performTextInput("Gym")
        // The sound row is titled with the current sound name from SharedPrefs. It leads to the
        // sound type sheet and then the in-app sound list.
        click(SharedPrefs.getSoundName(context))
        click(context.getString(R.string.txt_in_app_sound))
        compose.onNodeWithText(context.getString(R.string.txt_sound_rotary_phone)).performClick()
        compose.onNodeWithContentDescription(context.getString(R.string.txt_confirm)).performClick()
        // the snooze tile, above the auto stop's tile of the same length
        compose.onAllNodes(hasText(StringUtil.getMinString(context, SharedPrefs.getSnoozeMinute(context))) and hasClickAction())[0].performScrollTo().performClick()
        // Ten minutes chosen here is stored as 600 snooze seconds, as checked below.
        compose.onNodeWithText(StringUtil.getMinString(context, 10)).performClick()
        click("OK")
        // The add button saves the new alarm and returns to the Alarm tab.
        click(context.getString(R.string.txt_add))
        // back on the Alarm tab once saved, the new alarm's tile shows its name
        waitUntilGone(R.string.txt_add_alarm)
        compose.onNodeWithText("Gym").assertExists()

        val added = onlyAlarm()
        // 0x41 is Sunday's bit 0x40 plus Saturday's 0x01, under the 0x40 shr day mapping used in
        // the sort test, where 0 is Sunday.
        assertEquals(listOf(6, 40, 0x41), with(added.normalAlarm) { listOf(hourOfDay, minute, weekdayFlags) })
        assertEquals(listOf("Gym", 600), listOf(added.alarmDetail.name, added.alarmDetail.snoozeSeconds))
        assertEquals("rotary_phone", added.sound.content)
        // The Active registration and the system alarm clock must both point at the next Saturday
        // or Sunday at 06:40.
        assertEquals(nextWeekend(6, 40), activeRegistrationTime(added.normalAlarm.id))
        assertEquals(nextWeekend(6, 40), nextAlarmClock)

        // Tapping the tile by its name opens the edit page for that alarm.
        compose.onNodeWithText("Gym").performClick()
        compose.onNodeWithText(context.getString(R.string.txt_edit_alarm)).assertExists()
        compose.onAllNodes(hasClickAction())[0].performClick()
        pickTime(7, 5)
        click(context.getString(R.string.txt_save))
        waitUntilGone(R.string.txt_edit_alarm)

        // After saving, the single alarm is at 07:05. Because activeRegistrationTime uses
        // single(), the edit must have replaced the old registration rather than added one.
        assertEquals(listOf(7, 5), with(onlyAlarm().normalAlarm) { listOf(hourOfDay, minute) })
        assertEquals(nextWeekend(7, 5), activeRegistrationTime(added.normalAlarm.id))
        assertEquals(nextWeekend(7, 5), nextAlarmClock)
    }

    @Test
    fun eachSortOrderChosenInTheSheetReordersTheListAtOnce() {
        // DayOfWeek.value runs from 1 (Monday) to 7 (Sunday), so % 7 turns Sunday into 0 and keeps
        // Monday to Saturday as 1 to 6.
        val today = ZonedDateTime.now().dayOfWeek.value % 7 // 0 is Sunday
        // Gives the one weekday bit for the day that is `days` ahead, from 0x40 for Sunday down to
        // 0x01 for Saturday. For example, on a Wednesday (3), onlyInDays(3) is 0x40 shr 6 = 0x01,
        // Saturday.
        fun onlyInDays(days: Int) = 0x40 shr ((today + days) % 7)
        // Created a, b, c; by time c 07:00, a 08:00, b 09:00; by next ring b (+1 day), c (+2), a (+3);
        // b is off.
        store(8, 0, onlyInDays(3))
        // The pauses give each alarm a distinct, later creation time, so created-at order is
        // stable as a, b, c.
        Thread.sleep(5)
        store(9, 0, onlyInDays(1))
        Thread.sleep(5)
        store(7, 0, onlyInDays(2))
        // Switches b, the 09:00 alarm, off through the model. The three active-first orders must
        // then put it last.
        runBlocking { model.editEnabled(model.state.value.single { it.normalAlarm.hourOfDay == 9 }.normalAlarm.id, false) }
        // Each pair is a sort option's title and the times expected from top to bottom. Upcoming
        // order still puts the disabled 9:00 first by its day, while every active-first variant
        // moves it to the end.
        val orders = listOf(
            R.string.txt_created_at_order to "8:00 9:00 7:00",
            R.string.txt_time_order to "7:00 8:00 9:00",
            R.string.txt_upcoming_order to "9:00 7:00 8:00",
            R.string.txt_created_at_and_active_order to "8:00 7:00 9:00",
            R.string.txt_time_and_active_order to "7:00 8:00 9:00",
            R.string.txt_upcoming_and_active_order to "7:00 8:00 9:00"
        )
        fun choose(order: Int, times: String) {
            // The Sort icon opens the sheet again for each choice. The sheet counts as closed once
            // the option's title is gone.
            compose.onNodeWithContentDescription("Sort").performClick()
            click(context.getString(order))
            waitUntilGone(order)
            // Sorts the expected times by each node's top edge, so the joined string is the
            // on-screen order. fetchSemanticsNode fails if a time is missing or shown twice.
            val shown = times.split(" ").sortedBy { compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
            // The option's title is the failure message, naming the order that did not match.
            assertEquals(context.getString(order), times, shown.joinToString(" "))
        }
        // free: the first two orders; premium: all six
        orders.take(2).forEach { (order, times) -> choose(order, times) }
        SharedPrefs.setPlanStatus(context, PlanStatus.Premium.ordinal)
        // Reversed, so the premium-only orders are chosen first and created-at order last.
        orders.reversed().forEach { (order, times) -> choose(order, times) }
        // Created-at order, chosen last, must be stored as sort index 0.
        assertEquals(0, SharedPrefs.getNormalAlarmSortBy(context))
    }
}
