// Stand-in for RevenueCat's Offerings, Offering, Package and PackageType: the subscription packages the billing stand-in offers.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct

/**
 * Only three types here; RevenueCat's PackageType also has others, such as WEEKLY, LIFETIME and
 * UNKNOWN.
 */
enum class PackageType { ANNUAL, THREE_MONTH, MONTHLY }

data class Package(
    val identifier: String,
    val packageType: PackageType,
    val product: StoreProduct,
    val offering: String,
)

data class Offering(
    val identifier: String,
    val availablePackages: List<Package>,
) {
    val annual: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.ANNUAL }
    val threeMonth: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.THREE_MONTH }
    val monthly: Package? get() = availablePackages.firstOrNull { it.packageType == PackageType.MONTHLY }
}

data class Offerings(
    val current: Offering?,
    val all: Map<String, Offering>,
)
