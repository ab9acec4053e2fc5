/*
 * Tests MainActivity under Robolectric with Compose: the main tabs, the 24-hour setting, and a
 * countdown that must schedule an alarm in AlarmManager and then cancel it. A second class checks
 * that a start without completed setup is sent to IntroductionActivity. The file-level helpers
 * reset DatabaseProvider's cached database, wrap the activity rule so that setup is completed
 * before launch, and open Settings by tapping the topmost clickable node.
 */
package com.zalravan.ut_app.utalarm.ui

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.room.AppDatabase
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

private val context: Context get() = ApplicationProvider.getApplicationContext()

/**
 * Closes the cached instance before dropping it. The nullable cast covers the case where no
 * database has been opened yet.
 */
internal fun newDatabase() {
    val field = DatabaseProvider::class.java.getDeclaredField("instance")
    field.isAccessible = true
    (field.get(DatabaseProvider) as AppDatabase?)?.close()
    field.set(DatabaseProvider, null)
}

/** [compose] (MainActivity's rule) behind a new database and a completed setup. */
internal fun setupCompletedAround(compose: TestRule): RuleChain = RuleChain.outerRule(object : ExternalResource() {
    // As the outer rule, this runs before the compose rule launches MainActivity, so the activity
    // starts with setup already completed.
    override fun before() {
        newDatabase()
        SharedPrefs.setInitialSetupCompleted(context, true)
    }
}).around(compose)

/**
 * On the main page, taps the settings button (its app bar's only button, with no text or content
 * description: the topmost clickable node), then the Settings row titled [row] if one is given.
 */
internal fun ComposeTestRule.openSettings(row: Int? = null) {
    // minBy throws NoSuchElementException if nothing on screen is clickable.
    val settingsButton = onAllNodes(hasClickAction()).fetchSemanticsNodes().minBy { it.boundsInRoot.top }
    // Matching on the semantics node id targets exactly this node, since it has no text to match.
    onNode(SemanticsMatcher("the settings button") { it.id == settingsButton.id }).performClick()
    // Scrolls first, because the row may be outside the visible part of the Settings list.
    if (row != null) onNodeWithText(context.getString(row)).performScrollTo().performClick()
    waitForIdle()
}

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    /**
     * Not a rule on its own; it runs only through the chain below.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    // Setup is completed before MainActivity starts.
    @get:Rule
    val rules = setupCompletedAround(compose)

    private val alarmManager get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /**
     * Polls up to 300 times with a 10 ms pause between tries, roughly 3 seconds plus idle time,
     * then fails.
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(300) {
            compose.waitForIdle()
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    // The countdown page's buttons come first in the tree: +10, +5, +1, start, clear (before a
    // start), the stop button alone while it runs.
    private fun countdownButton(index: Int) = compose.onAllNodes(hasClickAction())[index]

    @Test
    fun withSetupCompletedTheMainPageShowsItsTabs() {
        compose.onNodeWithText(context.getString(R.string.txt_timer_tab)).assertExists()
        compose.onNode(hasText(context.getString(R.string.txt_alarm_tab)) and hasClickAction()).performClick()
        // Tapping the alarm tab must persist tab index 1.
        assertEquals(1, SharedPrefs.getTabIndex(context))
    }

    @Test
    fun theTwentyFourHourSettingShowsOnTheMainPage() {
        // Counts AM and PM labels together: one clock label in 12-hour mode, none in 24-hour mode.
        fun amPm() = compose.onAllNodesWithText("AM").fetchSemanticsNodes().size + compose.onAllNodesWithText("PM").fetchSemanticsNodes().size
        assertEquals(1, amPm())
        // Changes the setting through the activity-scoped SettingsViewModel instead of the
        // preference, so the check below also shows the change was saved.
        ViewModelProvider(compose.activity)[SettingsViewModel::class.java].change24HourFormat(true)
        compose.waitForIdle()
        assertEquals(0, amPm())
        assertTrue(SharedPrefs.is24HourFormat(context))
    }

    @Test
    fun countdownOfElevenMinutesIsScheduledElevenMinutesAheadAndStopCancelsIt() {
        // Clearing first makes the total start at zero, so 10 + 1 gives 11 whatever the page
        // showed before.
        countdownButton(4).performClick() // clear
        countdownButton(0).performClick() // +10
        countdownButton(2).performClick() // +1
        compose.onNodeWithText("11").assertExists()
        val startedAt = System.currentTimeMillis()
        countdownButton(3).performClick() // start
        waitUntil { alarmManager.scheduledAlarms.isNotEmpty() }
        // Measured from just before the start click, so 11 × 60 000 = 660 000 ms plus up to 5 s of
        // test delay is accepted.
        val ringsIn = alarmManager.scheduledAlarms.single().triggerAtMs - startedAt
        assertTrue(ringsIn in 11 * 60_000L..11 * 60_000L + 5_000L)
        // the remaining time counts down from 11:00
        waitUntil { compose.onAllNodesWithText("10:5", substring = true).fetchSemanticsNodes().isNotEmpty() }

        // While the countdown runs, stop is the only countdown button, so index 0 now means stop.
        countdownButton(0).performClick() // stop
        waitUntil { alarmManager.scheduledAlarms.isEmpty() }
    }
}

@RunWith(AndroidJUnit4::class)
class MainActivityFreshStartTest {
    @Test
    fun aFreshStartGoesToTheIntroduction() {
        // Neither the setup flag nor a database is prepared, so MainActivity sees a first start.
        newDatabase()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs posted main-looper work up to 300 times, with short pauses, until the activity is
        // finishing.
        repeat(300) {
            if (activity.isFinishing) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        assertEquals(IntroductionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
