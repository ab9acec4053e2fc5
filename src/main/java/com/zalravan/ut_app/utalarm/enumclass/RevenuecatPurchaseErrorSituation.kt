/*
 * Tags the RevenueCat step that failed: fetching customer info, one of three purchases, or
 * restore.
 */
package com.zalravan.ut_app.utalarm.enumclass

enum class RevenuecatPurchaseErrorSituation { FetchCustomerInfo, PurchaseMonthlyPlan,
    PurchaseThreeMonthPlan, PurchaseYearlyPlan, RestorePurchases }
