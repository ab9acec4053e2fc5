package com.zalravan.ut_app.utalarm.ui.page.settings

import android.content.Context

import com.revenuecat.purchases.PurchasesError
import com.zalravan.ut_app.utalarm.enumclass.RevenuecatPurchaseErrorSituation
import com.zalravan.ut_app.utalarm.service.FirestoreService

// Report a error which is from the restore purchase.
// [error]: The purchase error.
internal suspend fun reportRestorePurchaseError(context: Context, error: PurchasesError) {
    // Fixed to RestorePurchases, so restore failures are always filed apart from other purchase
    // errors.
    FirestoreService.uploadRevenuecatPurchaseErrorReport(context, RevenuecatPurchaseErrorSituation.RestorePurchases, error)
}
