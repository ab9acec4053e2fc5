/*
 * Opens Settings in MainActivity and checks that using its rows writes SharedPrefs. It covers the
 * snooze length, the vibrate and 24-hour switches, the in-app alarm sound, and the access
 * manager's permission list. Each test starts through setupCompletedAround, on a phone-sized
 * screen, and reads the stored values back through SharedPrefs' getters.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.MainActivity
import com.zalravan.ut_app.utalarm.ui.openSettings
import com.zalravan.ut_app.utalarm.ui.setupCompletedAround
import com.zalravan.ut_app.utalarm.util.StringUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** Settings and the pages its rows open, as a user reaches them from MainActivity's main page. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen, tall enough for the sound type sheet
class SettingsPagesTest {
    /**
     * Not a rule by itself. It is started through setupCompletedAround below.
     */
    private val compose = createAndroidComposeRule<MainActivity>()
    private val context: Application get() = ApplicationProvider.getApplicationContext()

    @get:Rule
    val rules = setupCompletedAround(compose)

    @Test
    fun snoozeLengthOfTenMinutesIsStored() {
        compose.openSettings(R.string.txt_snooze_length)
        // Choosing the ten-minute option must store 10 as the snooze length.
        compose.onNodeWithText(StringUtil.getMinString(context, 10)).performClick()
        assertEquals(10, SharedPrefs.getSnoozeMinute(context))
    }

    @Test
    fun vibrateAnd24HourSwitchesAreStored() {
        compose.openSettings()
        // The vibrate row's switch (alarm card), then the time format card's.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
        // Each click flips its switch, so both reading true means both started off.
        assertTrue(SharedPrefs.isVibrate(context))
        assertTrue(SharedPrefs.is24HourFormat(context))
    }

    @Test
    fun choosingAnInAppSoundStoresItsTypeNameAndContent() {
        compose.openSettings(R.string.txt_sound_and_volume)
        // The alarm sound row, titled with the current sound, opens the sound type sheet.
        compose.onNode(hasText(SharedPrefs.getSoundName(context)) and hasClickAction()).performClick()
        compose.onNode(hasText(context.getString(R.string.txt_in_app_sound)) and hasClickAction()).performClick()
        val name = context.getString(R.string.txt_sound_rotary_phone)
        compose.onNodeWithText(name).performClick()
        // Confirm is an icon button, found by its content description. waitForIdle lets the choice
        // be stored before it is read.
        compose.onNodeWithContentDescription(context.getString(R.string.txt_confirm)).performClick()
        compose.waitForIdle()
        assertEquals(SoundType.InAppSound.ordinal, SharedPrefs.getSoundType(context))
        assertEquals(name, SharedPrefs.getSoundName(context))
        // The stored content is the sound's key, apart from its shown name.
        assertEquals("rotary_phone", SharedPrefs.getSoundContent(context))
    }

    @Test
    fun accessManagerShowsAMissingNotificationPermissionAsNotGranted() {
        // Exact alarms are allowed and audio reading is granted, leaving the notification
        // permission as the only one missing.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        compose.openSettings(R.string.txt_access_manager)
        compose.onNodeWithText(context.getString(R.string.txt_post_notification_permission)).assertExists()
        // Exactly one row shows not granted, the notification permission's.
        compose.onAllNodesWithText(context.getString(R.string.txt_permission_not_granted)).assertCountEquals(1)
    }
}
