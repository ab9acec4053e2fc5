package com.zalravan.ut_app.utalarm.ui.page.settings

import android.content.Context

import com.revenuecat.purchases.PurchasesError
import com.zalravan.ut_app.utalarm.enumclass.RevenuecatPurchaseErrorSituation
import com.zalravan.ut_app.utalarm.service.FirestoreService

// Report a purchase error which is from the situation.
// [error]: The purchase error.
internal suspend fun reportPurchaseError(context: Context, situation: RevenuecatPurchaseErrorSituation, error: PurchasesError) {
    // The situation is passed through unchanged, so callers choose which flow the report is filed
    // under.
    FirestoreService.uploadRevenuecatPurchaseErrorReport(context, situation, error)
}
