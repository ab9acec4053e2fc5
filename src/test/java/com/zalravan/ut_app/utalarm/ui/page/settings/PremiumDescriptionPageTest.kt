package com.zalravan.ut_app.utalarm.ui.page.settings

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.revenuecat.purchases.Purchases
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.PlanStatus
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.sharedrepository.SettingsPrefDataSharedRepository
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.firebase.Firebase
import com.google.firebase.initialize
import org.junit.Before
import androidx.room.withTransaction
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
class PremiumDescriptionPageTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    // The Firebase stand-in stores under the context it was last given: this test's.
    @Before
    fun initFirebase() = Firebase.initialize(context = app).let { }

    @After
    fun clearStore() = Purchases.sharedInstance.clearEntitlementsForTest()

    private fun showPage() = compose.setContent {
        val navController = rememberNavController()
        NavHost(navController, startDestination = "PremiumDescriptionPage") {
            composable("PremiumDescriptionPage") {
                PremiumDescriptionPage(navController, SettingsViewModel(app, SettingsPrefDataSharedRepository(app)))
            }
        }
    }

    @Test
    fun purchaseOnTheUnpaidStoreLeavesFreeTellsTheUserAndReportsTheError() {
        showPage()
        compose.onNodeWithText(app.getString(R.string.txt_check_price)).performClick()
        compose.onNodeWithText("$2.99").performClick()
        compose.waitForIdle()

        assertEquals(app.getString(R.string.txt_error_occurred), ShadowToast.getTextOfLatestToast())
        assertEquals(PlanStatus.Free.ordinal, SharedPrefs.getPlanStatus(app))
        assertFalse(PlanStatusService.hasPremiumAccess(app))
        // The error goes to Firestore's revenuecat_purchase_error_reports collection.
        val reports = File(app.filesDir, "firestore/revenuecat_purchase_error_reports")
        val deadline = System.currentTimeMillis() + 5_000
        while (reports.list().isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, reports.list()?.size)
        assertTrue(reports.listFiles()!![0].readText().contains("PurchaseMonthlyPlan"))
    }

    @Test
    fun restoreWithTheEntitlementActiveMakesThePlanPremium() {
        Purchases.sharedInstance.setEntitlementForTest("premium_entitlement", isActive = true)
        showPage()
        compose.onNodeWithText(app.getString(R.string.txt_restore_purchase)).performScrollTo().performClick()
        compose.waitForIdle()

        assertEquals(PlanStatus.Premium.ordinal, SharedPrefs.getPlanStatus(app))
        assertTrue(PlanStatusService.hasPremiumAccess(app))
        assertEquals(app.getString(R.string.txt_premium_plan_restoration_complete), ShadowToast.getTextOfLatestToast())
        // Gaining premium resets the alarm details in the background: let it end before the
        // database goes.
        Thread.sleep(300)
        runBlocking { DatabaseProvider.getDatabase(app).withTransaction {} }
    }
}
