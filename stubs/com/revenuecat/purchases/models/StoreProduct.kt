// Stand-in for RevenueCat's com.revenuecat.purchases.models.StoreProduct: a store product with its id and price.
package com.revenuecat.purchases.models

data class StoreProduct(
    val id: String,
    val price: Price,
)
