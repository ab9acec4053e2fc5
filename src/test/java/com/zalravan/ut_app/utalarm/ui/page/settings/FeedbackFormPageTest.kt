/*
 * Opens the feedback form from Settings in MainActivity and sends one piece of feedback. It then
 * fills the last hour's log to five sends and checks that a sixth is refused. Uploads are counted
 * as files under filesDir/firestore/user_feedbacks, and sends as UserFeedbackLog rows from the
 * last hour. The log count is read before anything is sent, so the checks hold whatever rows
 * already exist.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import android.content.Context
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.FeedbackCategory
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.UserFeedbackLog
import com.zalravan.ut_app.utalarm.ui.MainActivity
import com.zalravan.ut_app.utalarm.ui.openSettings
import com.zalravan.ut_app.utalarm.ui.setupCompletedAround
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/** The feedback form as a user reaches it from MainActivity: Settings › Send feedback. */
@RunWith(AndroidJUnit4::class)
class FeedbackFormPageTest {
    /**
     * Not a rule by itself. It is started through setupCompletedAround below.
     */
    private val compose = createAndroidComposeRule<MainActivity>()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @get:Rule
    val rules = setupCompletedAround(compose)

    /**
     * The form is the only screen here with a text field, so any such field means it is still
     * open.
     */
    private fun isFormShown() = compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun feedbackIsStoredAndLoggedAndASixthWithinAnHourIsRefused() {
        val dao = DatabaseProvider.getDatabase(context).userFeedbackLogDao()
        // Start of the one-hour window in epoch milliseconds, used by both log counts.
        val hourAgo = System.currentTimeMillis() - 3_600_000L
        val logsBefore = runBlocking { dao.getUserFeedbackLogsBySentAtRange(hourAgo).size }
        val documents = File(context.filesDir, "firestore/user_feedbacks")
        // Settings' row to the form and the form's send button share this title.
        val send = hasText(context.getString(R.string.txt_send_feedback)) and hasClickAction()

        // openSettings with a title opens Settings and then that row's page.
        compose.openSettings(R.string.txt_send_feedback)
        compose.onNode(hasSetTextAction()).performTextInput("The alarm rang late")
        // No category yet: the send button stays disabled.
        compose.onNode(send).assertIsNotEnabled()
        // The category picker is opened through its unselected label, and choosing a category
        // enables send.
        compose.onNodeWithText(context.getString(R.string.txt_category_unselected)).performClick()
        compose.onNodeWithText(context.getString(R.string.txt_category_bug)).performClick()
        compose.onNode(send).performClick()
        // Sent, the form closes back to Settings.
        compose.waitUntil(10_000) { !isFormShown() }
        compose.onNodeWithText(context.getString(R.string.txt_settings)).assertExists()
        // listFiles() is null if the directory does not exist, so the !! also requires that the
        // send created it.
        assertEquals(1, documents.listFiles()!!.size)
        assertEquals(logsBefore + 1, runBlocking { dao.getUserFeedbackLogsBySentAtRange(hourAgo).size })

        // With five sends in the last hour, a sixth is refused before anything is uploaded.
        runBlocking {
            // Tops the window up to five: logsBefore, plus the one just sent, plus 4 − logsBefore
            // inserted. For example, with logsBefore 0, four are inserted. If logsBefore is above
            // 4, repeat runs zero times.
            repeat(4 - logsBefore) {
                dao.insert(UserFeedbackLog(userFeedbackId = "earlier-$it", category = FeedbackCategory.Other, sentAt = System.currentTimeMillis()))
            }
        }
        // Back on Settings, the shared title now reopens the form. It is scrolled to first,
        // because the row may be off screen.
        compose.onNode(send).performScrollTo().performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Once more")
        compose.onNodeWithText(context.getString(R.string.txt_category_unselected)).performClick()
        compose.onNodeWithText(context.getString(R.string.txt_category_other)).performClick()
        compose.onNode(send).performClick()
        // Polls for up to ten seconds until the refusal toast is the latest one.
        compose.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == context.getString(R.string.txt_failed_to_send_and_try_again) }
        // Still one file, so nothing was uploaded, and the form stays open for another try.
        assertEquals(1, documents.listFiles()!!.size)
        assertTrue(isFormShown())
    }
}
