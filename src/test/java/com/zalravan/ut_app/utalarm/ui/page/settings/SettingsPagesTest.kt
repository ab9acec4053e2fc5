package com.zalravan.ut_app.utalarm.ui.page.settings

import android.Manifest
import android.app.Application
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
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
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.UserFeedbackLog
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.settings.soundselect.InAppSoundSelectPage
import com.zalravan.ut_app.utalarm.ui.sharedrepository.SettingsPrefDataSharedRepository
import com.zalravan.ut_app.utalarm.util.StringUtil
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class SettingsPagesTest {
    @get:Rule
    val rule = createComposeRule()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val settingsViewModel = SettingsViewModel(context, SettingsPrefDataSharedRepository(context))

    /** Hosts [route] above an empty start page, so that the page's back navigation has a target. */
    private fun host(route: String, page: @androidx.compose.runtime.Composable (NavHostController) -> Unit): NavHostController {
        lateinit var navController: NavHostController
        rule.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "Start") {
                composable("Start") { }
                composable(route) { page(navController) }
                composable("InAppSoundSelectPage") { InAppSoundSelectPage(navController, settingsViewModel) }
            }
        }
        rule.runOnUiThread { navController.navigate(route) }
        return navController
    }

    @Test
    fun snoozeLengthOfTenMinutesIsStored() {
        rule.setContent { SnoozeLengthPage(rememberNavController(), settingsViewModel) }
        rule.onNodeWithText(StringUtil.getMinString(context, 10)).performClick()
        assertEquals(10, SharedPrefs.getSnoozeMinute(context))
    }

    @Test
    fun vibrateAnd24HourSwitchesAreStored() {
        // The vibrate row's switch and the time format card's item, as SettingsPage draws them
        // (the page itself waits for PlanStatusService).
        rule.setContent {
            Column {
                SettingsPageVibrateContent(settingsViewModel)
                SettingsPage24HourItem(settingsViewModel)(PaddingValues(0.dp))
            }
        }
        rule.onAllNodes(isToggleable())[0].performClick()
        rule.onAllNodes(isToggleable())[1].performClick()
        assertTrue(SharedPrefs.isVibrate(context))
        assertTrue(SharedPrefs.is24HourFormat(context))
    }

    @Test
    fun choosingAnInAppSoundStoresItsTypeNameAndContent() {
        val navController = host("SoundAndVolumePage") { SoundAndVolumePage(it, settingsViewModel) }
        rule.runOnUiThread { navController.navigate("InAppSoundSelectPage") }
        val name = context.getString(R.string.txt_sound_rotary_phone)
        rule.onNodeWithText(name).performClick()
        rule.onNodeWithContentDescription(context.getString(R.string.txt_confirm)).performClick()
        rule.waitForIdle()
        assertEquals(SoundType.InAppSound.ordinal, SharedPrefs.getSoundType(context))
        assertEquals(name, SharedPrefs.getSoundName(context))
        assertEquals("rotary_phone", SharedPrefs.getSoundContent(context))
    }

    @Test
    fun accessManagerShowsAMissingNotificationPermissionAsNotGranted() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        host("AccessManagerPage") { AccessManagerPage(it, settingsViewModel) }
        rule.onNodeWithText(context.getString(R.string.txt_post_notification_permission)).assertExists()
        rule.onAllNodesWithText(context.getString(R.string.txt_permission_not_granted)).assertCountEquals(1)
    }
}
