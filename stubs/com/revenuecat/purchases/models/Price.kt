// Stand-in for RevenueCat's com.revenuecat.purchases.models.Price: a product's price as the store formats it.
package com.revenuecat.purchases.models

data class Price(
    val formatted: String,
    val amountMicros: Long,
    val currencyCode: String,
)
