package com.zalravan.ut_app.utalarm.ui.page.settings

import android.app.Application
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.Firebase
import com.google.firebase.initialize
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.FeedbackCategory
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.UserFeedbackLog
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.sharedrepository.SettingsPrefDataSharedRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class FeedbackFormPageTest {
    // The page's coroutine resumes on the main thread after Room and Firestore, as it does in the
    // app; the test rule's default unconfined dispatcher would resume it on their threads.
    @get:Rule
    val rule = createComposeRule(effectContext = StandardTestDispatcher())
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val settingsViewModel = SettingsViewModel(context, SettingsPrefDataSharedRepository(context))

    private fun host(): NavHostController {
        lateinit var navController: NavHostController
        rule.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "Start") {
                composable("Start") { }
                composable("FeedbackFormPage") { FeedbackFormPage(navController, settingsViewModel) }
            }
        }
        rule.runOnUiThread { navController.navigate("FeedbackFormPage") }
        rule.mainClock.advanceTimeBy(2_000)
        return navController
    }

    @Test
    fun feedbackIsStoredAndLoggedAndASixthWithinAnHourIsRefused() {
        Firebase.initialize(context = context)
        val dao = DatabaseProvider.getDatabase(context).userFeedbackLogDao()
        val hourAgo = System.currentTimeMillis() - 3_600_000L
        val logsBefore = runBlocking { dao.getUserFeedbackLogsBySentAtRange(hourAgo).size }
        val documents = File(context.filesDir, "firestore/user_feedbacks")
        val send = hasText(context.getString(R.string.txt_send_feedback)) and hasClickAction()

        val navController = host()
        rule.onNode(hasSetTextAction()).performTextInput("The alarm rang late")
        // No category yet: the send button stays disabled.
        rule.onNode(send).assertIsNotEnabled()
        rule.onNodeWithText(context.getString(R.string.txt_category_unselected)).performClick()
        rule.onNodeWithText(context.getString(R.string.txt_category_bug)).performClick()
        rule.onNode(send).performClick()
        rule.waitUntil(10_000) { navController.currentDestination?.route == "Start" }
        assertEquals(1, documents.listFiles()!!.size)
        assertEquals(logsBefore + 1, runBlocking { dao.getUserFeedbackLogsBySentAtRange(hourAgo).size })

        // With five sends in the last hour, a sixth is refused before anything is uploaded.
        runBlocking {
            repeat(4 - logsBefore) {
                dao.insert(UserFeedbackLog(userFeedbackId = "earlier-$it", category = FeedbackCategory.Other, sentAt = System.currentTimeMillis()))
            }
        }
        rule.runOnUiThread { navController.navigate("FeedbackFormPage") }
        rule.mainClock.advanceTimeBy(2_000)
        rule.onNode(hasSetTextAction()).performTextInput("Once more")
        rule.onNodeWithText(context.getString(R.string.txt_category_unselected)).performClick()
        rule.onNodeWithText(context.getString(R.string.txt_category_other)).performClick()
        rule.onNode(send).performClick()
        rule.waitUntil(10_000) { ShadowToast.getTextOfLatestToast() == context.getString(R.string.txt_failed_to_send_and_try_again) }
        assertEquals(1, documents.listFiles()!!.size)
        assertEquals("FeedbackFormPage", navController.currentDestination?.route)
    }

}
