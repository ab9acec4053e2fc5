// Stand-in for RevenueCat's Purchases (com.revenuecat:purchases): a billing service that answers unpaid. It offers a small product list of its own; a purchase always ends in a store error and a restore returns the customer's entitlements, which are none unless a test set one.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import java.util.Date

class Purchases private constructor() {
    private var entitlements: Map<String, EntitlementInfo> = emptyMap()

    internal val offerings: Offerings by lazy {
        val id = "default"
        val offering = Offering(
            id,
            listOf(
                Package("\$rc_annual", PackageType.ANNUAL, StoreProduct("premium_annual", Price("$23.99", 23_990_000, "USD")), id),
                Package("\$rc_three_month", PackageType.THREE_MONTH, StoreProduct("premium_three_month", Price("$7.99", 7_990_000, "USD")), id),
                Package("\$rc_monthly", PackageType.MONTHLY, StoreProduct("premium_monthly", Price("$2.99", 2_990_000, "USD")), id),
            )
        )
        Offerings(offering, mapOf(id to offering))
    }

    internal val customerInfo: CustomerInfo
        get() = CustomerInfo(EntitlementInfos(entitlements))

    /**
     * For tests only (the app never calls it): the entitlement the store reports from now on, as a
     * test's own setting; [isActive] true makes the user paid. [clearEntitlementsForTest] undoes it.
     */
    fun setEntitlementForTest(
        identifier: String,
        isActive: Boolean,
        unsubscribeDetectedAt: Date? = null,
        billingIssueDetectedAt: Date? = null,
    ) {
        entitlements = entitlements + (identifier to EntitlementInfo(identifier, isActive, unsubscribeDetectedAt, billingIssueDetectedAt))
    }

    /** For tests only: back to a customer with no entitlements. */
    fun clearEntitlementsForTest() {
        entitlements = emptyMap()
    }

    companion object {
        @JvmStatic
        val sharedInstance: Purchases = Purchases()
    }
}

fun Purchases.getOfferingsWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (Offerings) -> Unit,
) {
    // Answers at once on the caller's thread, where RevenueCat calls back later on the main
    // thread.
    onSuccess(offerings)
}

/** There is no store to pay: every purchase ends in a store error, never cancelled by the user. */
fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
) {
    onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "Billing is not available in this build."), false)
}

fun Purchases.restorePurchasesWith(
    onError: (PurchasesError) -> Unit = {},
    onSuccess: (CustomerInfo) -> Unit,
) {
    onSuccess(customerInfo)
}
