/*
 * Drives PlanStatusService through RevenueCat's Purchases. Each check sets an entitlement with the
 * test helpers, restores purchases, passes the result to refreshPlanStatus and then reads the
 * stored plan state. The second test takes one entitlement from active, to active with an
 * unsubscribe detected, to inactive, and checks access, continuation and the grace period at each
 * step.
 */
package com.zalravan.ut_app.utalarm.service

import androidx.room.withTransaction
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import kotlinx.coroutines.runBlocking
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PlanStatusServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        // Removes any entitlement a test set, so unpaidWithoutAnEntitlement does not inherit one.
        Purchases.sharedInstance.clearEntitlementsForTest()
        // Gaining premium resets the alarm details in the background: let it end here.
        Thread.sleep(300)
        // The empty Room transaction runs after the sleep and has to wait for any transaction
        // still open on the database.
        runBlocking { DatabaseProvider.getDatabase(context).withTransaction {} }
    }

    private fun restore() {
        // The success callback hands the restored customer info to refreshPlanStatus. No error
        // callback is given.
        Purchases.sharedInstance.restorePurchasesWith { PlanStatusService.refreshPlanStatus(context, it) }
    }

    @Test
    fun unpaidWithoutAnEntitlement() {
        restore()

        assertFalse(PlanStatusService.hasPremiumAccess(context))
    }

    @Test
    fun statusFollowsTheEntitlementATestSets() {
        // The entitlement id here is the one whose state PlanStatusService must follow.
        Purchases.sharedInstance.setEntitlementForTest("premium_entitlement", isActive = true)
        restore()
        assertTrue(PlanStatusService.hasPremiumAccess(context))
        assertTrue(PlanStatusService.isPremiumSubscriptionContinued(context))

        // An unsubscribe keeps access until the period ends, but the plan no longer continues.
        Purchases.sharedInstance.setEntitlementForTest("premium_entitlement", isActive = true, unsubscribeDetectedAt = Date())
        restore()
        assertTrue(PlanStatusService.hasPremiumAccess(context))
        assertFalse(PlanStatusService.isPremiumSubscriptionContinued(context))

        // Losing the entitlement after premium starts the grace period.
        Purchases.sharedInstance.setEntitlementForTest("premium_entitlement", isActive = false)
        restore()
        assertFalse(PlanStatusService.hasPremiumAccess(context))
        // The grace-period expiry is a millisecond timestamp, so a value later than now means the
        // grace period is running.
        assertTrue(SharedPrefs.getPremiumGracePeriodExpiresAt(context) > System.currentTimeMillis())
    }
}
