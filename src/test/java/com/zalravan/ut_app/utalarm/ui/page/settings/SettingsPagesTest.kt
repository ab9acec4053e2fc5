package com.zalravan.ut_app.utalarm.ui.page.settings

import android.app.Application
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.sharedrepository.SettingsPrefDataSharedRepository
import com.zalravan.ut_app.utalarm.util.StringUtil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SettingsPagesTest {
    @get:Rule
    val rule = createComposeRule()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val settingsViewModel = SettingsViewModel(context, SettingsPrefDataSharedRepository(context))

    @Test
    fun snoozeLengthOfTenMinutesIsStored() {
        rule.setContent { SnoozeLengthPage(rememberNavController(), settingsViewModel) }
        rule.onNodeWithText(StringUtil.getMinString(context, 10)).performClick()
        assertEquals(10, SharedPrefs.getSnoozeMinute(context))
    }
}
