/*
 * Keeps the user's plan status as a PlanStatus ordinal in SharedPrefs and derives premium access
 * from it. RevenueCat customer info is mapped to a status, and storing a changed status resets the
 * grace-period prefs. An upgrade to Premium also resets alarm details, and each change broadcasts
 * PLAN_STATUS_CHANGED within the app. The stored value is read back through PlanStatus.entries, so
 * the enum's order must not change. Offerings are fetched separately and turned into a yearly,
 * three-month and monthly package set.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context
import android.content.Intent
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.models.Price
import com.zalravan.ut_app.utalarm.dataclass.RevenuecatPackages
import com.zalravan.ut_app.utalarm.enumclass.PlanStatus
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object PlanStatusService {
    var yearlyPriceCache: Price? = null

    fun refreshPlanStatus(context: Context, customerInfo: CustomerInfo) {
        // With no "premium_entitlement" entry, nothing is stored or broadcast.
        val entitlement = customerInfo.entitlements["premium_entitlement"] ?: return

        if (entitlement.isActive) {
            // Order sets priority: if both unsubscribe and billing issue are detected, the status
            // is PremiumRemaining.
            if (entitlement.unsubscribeDetectedAt != null) {
                refreshPlanStatus(context, PlanStatus.PremiumRemaining)
            } else if (entitlement.billingIssueDetectedAt != null) {
                refreshPlanStatus(context, PlanStatus.PremiumWithProblem)
            } else {
                refreshPlanStatus(context, PlanStatus.Premium)
            }
        } else {
            // An inactive entitlement keeps a Free user Free. Any other previous status becomes
            // PremiumUnavailable, which starts the grace period below.
            if (SharedPrefs.getPlanStatus(context) == PlanStatus.Free.ordinal) {
                refreshPlanStatus(context, PlanStatus.Free)
            } else {
                refreshPlanStatus(context, PlanStatus.PremiumUnavailable)
            }
        }
    }

    fun refreshPlanStatus(context: Context, status: PlanStatus) {
        // Read before overwriting so the change check can compare old and new. A stored value
        // outside the enum's range throws here.
        val oldPlanStatus = PlanStatus.entries[SharedPrefs.getPlanStatus(context)]
        SharedPrefs.setPlanStatus(context, status.ordinal)

        // Grace period, alarm reset and broadcast happen only on a real change; calling again with
        // the same status only rewrites the same ordinal.
        if (status != oldPlanStatus) {
            if (status == PlanStatus.PremiumUnavailable) {
                // Losing premium starts a 10-day grace period
                SharedPrefs.setPremiumGracePeriodExpiresAt(context, Instant.now().plus(10, ChronoUnit.DAYS).toEpochMilli())
                // Example: losing premium sets the expiry to now plus 864,000,000 ms and
                // re-enables the grace-period dialog.
                SharedPrefs.setNeverShowPremiumGracePeriodDialog(context, false)
            } else {
                // -1 marks that no grace period is running.
                SharedPrefs.setPremiumGracePeriodExpiresAt(context, -1)
                SharedPrefs.setNeverShowPremiumGracePeriodDialog(context, true)
            }

            // Upgrades from PremiumWithProblem or PremiumRemaining do not reset alarm details.
            if (status == PlanStatus.Premium && oldPlanStatus in listOf(PlanStatus.Free, PlanStatus.PremiumUnavailable)) {
                // Fire-and-forget, so the broadcast below can be sent before the reset finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    AlarmDetailService.resetAlarmDetailToCurrentDefault(context)
                }
            }

            val intent = Intent("PLAN_STATUS_CHANGED")
            // An explicit package limits delivery to this app's receivers.
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        }
    }

    fun hasPremiumAccess(context: Context): Boolean {
        val currentPlanStatus = PlanStatus.entries[SharedPrefs.getPlanStatus(context)]

        // Includes PremiumRemaining: a cancelled subscription keeps access while the entitlement
        // stays active.
        return currentPlanStatus in setOf(
            PlanStatus.Premium,
            PlanStatus.PremiumWithProblem,
            PlanStatus.PremiumRemaining
        )
    }

    fun isPremiumSubscriptionContinued(context: Context): Boolean {
        val currentPlanStatus = PlanStatus.entries[SharedPrefs.getPlanStatus(context)]

        // Unlike hasPremiumAccess, this leaves out PremiumRemaining, so it is true only while the
        // subscription has not been cancelled.
        return currentPlanStatus in setOf(
            PlanStatus.Premium,
            PlanStatus.PremiumWithProblem,
        )
    }

    suspend fun fetchRevenuecatPackages(): RevenuecatPackages? {
        // Bridges RevenueCat's callback API into a suspend call, and an offerings error resumes
        // with null rather than throwing.
        return suspendCancellableCoroutine { cont ->
            Purchases.sharedInstance.getOfferingsWith(
                onError = { cont.resume(null) },
                onSuccess = { offerings ->
                    val offering = offerings.current

                    val yearlyPackage = offering?.annual
                    val threeMonthPackage = offering?.threeMonth
                    val monthlyPackage = offering?.monthly

                    cont.resume(
                        if (yearlyPackage != null && threeMonthPackage != null && monthlyPackage != null) {
                            RevenuecatPackages(yearlyPackage, threeMonthPackage, monthlyPackage)
                        } else {
                            null
                        }
                    )
                }
            )
        }
    }
}
