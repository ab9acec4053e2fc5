// Stand-in for RevenueCat's CustomerInfo, EntitlementInfos and EntitlementInfo: what the store knows of the user's entitlements.
package com.revenuecat.purchases

import java.util.Date

data class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val unsubscribeDetectedAt: Date?,
    val billingIssueDetectedAt: Date?,
)

data class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(s: String): EntitlementInfo? = all[s]
}

data class CustomerInfo(val entitlements: EntitlementInfos)
