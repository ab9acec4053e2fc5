/*
 * Checks the ringing screen end to end. A rule chain first stores one countdown registration
 * marked as ringing, and only then does the Compose rule launch AlarmNotificationActivity. The
 * test swipes the dismiss control and waits until the activity finishes and the registration is
 * Cancelled.
 */
package com.zalravan.ut_app.utalarm.alarmengine

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.context
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.database
import com.zalravan.ut_app.utalarm.alarmengine.AlarmEngineTestSupport.resetDatabase
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.service.ScheduleService
import com.zalravan.ut_app.utalarm.ui.AlarmNotificationActivity
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlarmNotificationActivityTest {
    /**
     * Not annotated as a rule itself: it runs inside the outer rule via around(), so the activity
     * launches only after the setup statement has run.
     */
    private val compose = createAndroidComposeRule<AlarmNotificationActivity>()

    /** The ringing countdown is stored before the screen starts. */
    @get:Rule
    val rules: TestRule = RuleChain.outerRule { base, _ ->
        object : org.junit.runners.model.Statement() {
            override fun evaluate() {
                resetDatabase()
                runBlocking {
                    // The trigger time is now and the snooze count is 0; single() on the next line
                    // requires exactly one Active registration as a result.
                    ScheduleService.activateCountdownAlarm(context, System.currentTimeMillis(), 0)
                    val dao = database.registrationDao()
                    // The status is moved to ServiceRunning directly, without starting the
                    // service, so the screen opens on a registration that is already ringing.
                    dao.updateStatus(dao.getRegistrationsByStatus(RegistrationStatus.Active).single().id, RegistrationStatus.ServiceRunning)
                }
                // Runs the Compose rule and then the test; everything above is setup.
                base.evaluate()
            }
        }
    }.around(compose)

    @Test
    fun swipingToDismissDismissesTheAlarmAndClosesTheScreen() {
        compose.onNodeWithText("Swipe to dismiss").performTouchInput {
            // Drags 1000 px to the right from the centre of the node's left edge over 300 ms.
            swipe(centerLeft, centerLeft + Offset(1000f, 0f), 300)
        }
        // The screen closing and the status change are waited for separately, each within 10
        // seconds.
        compose.waitUntil(10_000) { compose.activity.isFinishing }
        compose.waitUntil(10_000) {
            // The database was reset, so the one Cancelled row can only be the registration stored
            // before launch.
            runBlocking { database.registrationDao().getRegistrationsByStatus(RegistrationStatus.Cancelled) }.size == 1
        }
    }
}
