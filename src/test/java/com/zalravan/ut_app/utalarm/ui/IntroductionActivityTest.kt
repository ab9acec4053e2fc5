/*
 * Drives IntroductionActivity's Compose screens under Robolectric. A consent sheet with two
 * checkboxes opens from the get-started button, followed by a permission page and a battery step,
 * then MainActivity. The tests check four things: agreeing adds one agreed TermEvent each for TOS
 * and PP at the current remote-config versions and completes setup; one checkbox alone keeps the
 * user on the sheet; a missing notification permission leads to the app's notification settings;
 * and the terms page shows the bundled text in English and then Japanese.
 */
package com.zalravan.ut_app.utalarm.ui

import android.Manifest
import android.content.Context
import android.provider.Settings
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.TermAction
import com.zalravan.ut_app.utalarm.enumclass.TermType
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.service.RemoteConfigService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(AndroidJUnit4::class)
class IntroductionActivityTest {
    /**
     * Launches IntroductionActivity before each test.
     */
    @get:Rule
    val compose = createAndroidComposeRule<IntroductionActivity>()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private fun text(id: Int) = context.getString(id)
    /**
     * Matches nodes whose role is Checkbox. The first and last matches are taken as the two
     * consent boxes.
     */
    private val checkboxes = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox)

    /**
     * Counts agreed rows for one document and version. Tests compare counts before and after, so
     * rows that already exist do not matter.
     */
    private fun agreedRows(type: TermType, version: Int) = runBlocking {
        DatabaseProvider.getDatabase(context).termEventDao()
            .getTermEventsByTypeAndVersionAndAction(type, version, TermAction.Agreed).size
    }

    /**
     * Throws a timeout after 5 seconds unless some node shows exactly this text.
     */
    private fun waitForText(value: String) = compose.waitUntil(5_000) {
        compose.onAllNodesWithText(value).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openConsentSheet() {
        compose.onNodeWithText(text(R.string.txt_get_started)).performClick()
        compose.waitForIdle()
    }

    private fun agreeToBoth() {
        openConsentSheet()
        compose.onAllNodes(checkboxes).onFirst().performClick()
        compose.onAllNodes(checkboxes).onLast().performClick()
        // With the sheet open, the get-started text appears twice, and the last node is the
        // sheet's own button.
        compose.onAllNodesWithText(text(R.string.txt_get_started)).onLast().performClick()
    }

    @Test
    fun agreeingWalksThroughPermissionsAndBatteryToMainActivity() {
        // Both grants are made before the flow starts, so the permission check after consent
        // already sees them.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Versions come from RemoteConfigService, so the counts follow whatever terms versions are
        // current.
        val tosVersion = RemoteConfigService.tosVersionInfo.currentVersion
        val ppVersion = RemoteConfigService.ppVersionInfo.currentVersion
        val tosRows = agreedRows(TermType.TOS, tosVersion)
        val ppRows = agreedRows(TermType.PP, ppVersion)
        // Kept in a local before the clicks, because the activity finishes during the flow and its
        // shadow still holds the started intent.
        val activity = compose.activity

        agreeToBoth()

        // Both permissions are granted, so the permission page moves on to the battery step.
        waitForText(text(R.string.txt_start_as_is))
        compose.onNodeWithText(text(R.string.txt_start_as_is)).performClick()
        compose.waitForIdle()

        assertEquals("com.zalravan.ut_app.utalarm.ui.MainActivity", shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        assertTrue(SharedPrefs.isInitialSetupCompleted(context))
        // Exactly one new agreed row per document, so agreeing must not write duplicates.
        assertEquals(tosRows + 1, agreedRows(TermType.TOS, tosVersion))
        assertEquals(ppRows + 1, agreedRows(TermType.PP, ppVersion))
    }

    @Test
    fun withoutBothAgreementsTheIntroductionStays() {
        val tosVersion = RemoteConfigService.tosVersionInfo.currentVersion
        val tosRows = agreedRows(TermType.TOS, tosVersion)

        openConsentSheet()
        compose.onAllNodes(checkboxes).onFirst().performClick()
        // With one box ticked, the final button must be disabled. The click is still sent to show
        // that it has no effect.
        compose.onAllNodesWithText(text(R.string.txt_get_started)).onLast().assertIsNotEnabled().performClick()
        compose.waitForIdle()

        // The permission page's text never appears, so the flow did not move past consent.
        assertTrue(compose.onAllNodesWithText(text(R.string.txt_about_permission)).fetchSemanticsNodes().isEmpty())
        assertEquals(tosRows, agreedRows(TermType.TOS, tosVersion))
        assertFalse(SharedPrefs.isInitialSetupCompleted(context))
    }

    @Test
    fun withoutNotificationPermissionThePermissionPageStaysAndOpensTheAppsSettings() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // Unlike the first test, notification permission is not granted here, so the permission
        // page cannot move on.
        agreeToBoth()
        waitForText(text(R.string.txt_open_settings))

        compose.onNodeWithText(text(R.string.txt_open_settings)).performClick()
        // The activity's shadow records started intents instead of launching them, so the settings
        // intent can be inspected.
        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(context.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // The battery step's button is absent, so the page stayed.
        assertTrue(compose.onAllNodesWithText(text(R.string.txt_start_as_is)).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun termsPageShowsTheCurrentTermsInEnglishThenJapanese() {
        val version = RemoteConfigService.tosVersionInfo.currentVersion
        // Reads tos/<version>/tos_<version>_<lang>.md from the assets for the current version. The
        // page must render exactly this text.
        fun asset(lang: String) = context.assets.open("tos/$version/tos_${version}_$lang.md")
            .bufferedReader().use { it.readText() }

        openConsentSheet()
        compose.onNodeWithText(text(R.string.txt_tos)).performClick()
        waitForText(asset("en"))

        compose.onNodeWithContentDescription("").performClick()
        compose.onNodeWithText(text(R.string.txt_switch_japanese)).performClick()
        // After switching language, the Japanese asset text must appear.
        waitForText(asset("ja"))
    }
}
