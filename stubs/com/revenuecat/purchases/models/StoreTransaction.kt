// Stand-in for RevenueCat's com.revenuecat.purchases.models.StoreTransaction: a completed store purchase (the billing stand-in completes none).
package com.revenuecat.purchases.models

data class StoreTransaction(
    val productIds: List<String>,
    val purchaseTime: Long,
)
