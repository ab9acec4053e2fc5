/*
 * Reaches the premium plan page from Settings in MainActivity and drives purchase, restore and
 * return-to-main flows. Entitlements are set through the Purchases shared instance's test calls
 * and cleared after each test. An outer rule prepares state before the activity starts, chosen by
 * the test method's name: a remote_config.json that enables purchases, or a PremiumRemaining plan
 * with AdMobService's static state reset. Results are read from SharedPrefs' plan status,
 * PlanStatusService.hasPremiumAccess, toasts, and files under filesDir/firestore.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.room.withTransaction
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.revenuecat.purchases.Purchases
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.PlanStatus
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.service.AdMobService
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.MainActivity
import com.zalravan.ut_app.utalarm.ui.setupCompletedAround
import com.zalravan.ut_app.utalarm.ui.openSettings
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The premium plan page as a user reaches it from MainActivity: Settings › the plan row. */
@RunWith(AndroidJUnit4::class)
class PremiumDescriptionPageTest {
    private val compose = createAndroidComposeRule<MainActivity>()
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    // Before MainActivity starts: what a test's name asks for, and setup completed.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(TestRule { base, description ->
        object : Statement() {
            override fun evaluate() {
                // Only tests whose names contain "PurchaseEnabled" get this file. The others run
                // without it, and the first test relies on that to see purchases shown as
                // unavailable.
                if (description.methodName.contains("PurchaseEnabled")) {
                    File(context.filesDir, "remote_config.json").writeText("""{"purchaseEnabled": true, "startPurchaseForbiddenVersion": 0}""")
                }
                // Only tests whose names start with "premiumRemaining" begin with the
                // PremiumRemaining plan.
                if (description.methodName.startsWith("premiumRemaining")) {
                    SharedPrefs.setPlanStatus(context, PlanStatus.PremiumRemaining.ordinal)
                    // No earlier test's start of the ad SDK: the run starts as a premium user's.
                    (AdMobService::class.java.getDeclaredField("isSdkInitialized").apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
                    // The static banner view is cleared too, so the last test sees a banner built
                    // during this run.
                    AdMobService::class.java.getDeclaredField("bannerAdView").apply { isAccessible = true }.set(null, null)
                }
                // Runs after these writes. As the outer rule, it does so before
                // setupCompletedAround and the activity launch.
                base.evaluate()
            }
        }
    }).around(setupCompletedAround(compose))

    /**
     * Entitlements live in the shared Purchases instance, so they are cleared after each test.
     */
    @After
    fun clearStore() = Purchases.sharedInstance.clearEntitlementsForTest()

    private fun text(id: Int) = compose.onNodeWithText(context.getString(id))

    private fun openPremiumPage() = compose.openSettings(R.string.txt_about_premium_plan)

    private fun openPurchaseSheet() {
        openPremiumPage()
        // The price button may be below the fold, so it is scrolled into view. waitForIdle lets
        // the sheet appear.
        text(R.string.txt_check_price).performScrollTo().performClick()
        compose.waitForIdle()
    }

    @Test
    fun withRemoteConfigDefaultsTheSheetSaysPurchasesAreUnavailable() {
        openPurchaseSheet()
        text(R.string.txt_premium_plan_purchase_unavailable_currently).assertExists()
        // No plan options are shown while purchases are unavailable.
        text(R.string.txt_1_year).assertDoesNotExist()
        text(R.string.txt_1_month).assertDoesNotExist()
    }

    @Test
    fun withPurchaseEnabledTheYearlyPlanOnTheUnpaidStoreLeavesFreeTellsTheUserAndReportsTheError() {
        openPurchaseSheet()
        text(R.string.txt_3_months).assertExists()
        text(R.string.txt_1_month).assertExists()
        // Only the save description's text before its first % is matched, as a substring, so the
        // check does not depend on what follows.
        compose.onNodeWithText(context.getString(R.string.txt_save_price_description).substringBefore("%"), substring = true).assertExists()
        text(R.string.txt_1_year).performClick()
        compose.waitForIdle()

        // The failed purchase shows the error toast and leaves the plan at Free with no premium
        // access.
        assertEquals(context.getString(R.string.txt_error_occurred), ShadowToast.getTextOfLatestToast())
        assertEquals(PlanStatus.Free.ordinal, SharedPrefs.getPlanStatus(context))
        assertFalse(PlanStatusService.hasPremiumAccess(context))
        // The error goes to Firestore's revenuecat_purchase_error_reports collection.
        val reports = File(context.filesDir, "firestore/revenuecat_purchase_error_reports")
        // Polls for up to five seconds, running the main looper's queued work every 20 ms, until
        // the report directory holds a file. list() stays null while the directory does not exist.
        val deadline = System.currentTimeMillis() + 5_000
        while (reports.list().isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(1, reports.list()?.size)
        // The single report's content must name the yearly plan purchase.
        assertTrue(reports.listFiles()!![0].readText().contains("PurchaseYearlyPlan"))
    }

    @Test
    fun restoreWithTheEntitlementActiveMakesThePlanPremium() {
        // With an active entitlement, restore must turn the plan to Premium and show the
        // completion toast.
        Purchases.sharedInstance.setEntitlementForTest("premium_entitlement", isActive = true)
        openPremiumPage()
        text(R.string.txt_restore_purchase).performScrollTo().performClick()
        compose.waitForIdle()

        assertEquals(PlanStatus.Premium.ordinal, SharedPrefs.getPlanStatus(context))
        assertTrue(PlanStatusService.hasPremiumAccess(context))
        assertEquals(context.getString(R.string.txt_premium_plan_restoration_complete), ShadowToast.getTextOfLatestToast())
        // Gaining premium resets the alarm details in the background: let it end before the
        // database goes.
        Thread.sleep(300)
        // An empty transaction waits for any transaction still in progress, so the test does not
        // end while background work holds the database.
        runBlocking { DatabaseProvider.getDatabase(context).withTransaction {} }
    }

    @Test
    fun premiumRemainingThatARestoreEndsShowsTheBannerBackOnTheMainPage() {
        // With the entitlement inactive, restore from PremiumRemaining must leave the plan
        // PremiumUnavailable.
        Purchases.sharedInstance.setEntitlementForTest("premium_entitlement", isActive = false)
        openPremiumPage()
        text(R.string.txt_restore_purchase).performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals(PlanStatus.PremiumUnavailable.ordinal, SharedPrefs.getPlanStatus(context))

        repeat(2) { // the premium page, then Settings
            // Back presses go through the activity's dispatcher on the UI thread, and each is
            // followed by waitForIdle.
            compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
            compose.waitForIdle()
        }
        // The timer tab's label shows that the main page is back.
        text(R.string.txt_timer_tab).assertExists()
        // A non-null parent means the banner view is attached to the main page's view tree.
        assertNotNull(AdMobService.bannerAdView.parent)
    }
}
