// Stand-in for RevenueCat's PurchasesError and PurchasesErrorCode (only the codes the billing stand-in answers with).
package com.revenuecat.purchases

enum class PurchasesErrorCode(val code: Int, val description: String) {
    UnknownError(0, "Unknown error."),
    PurchaseCancelledError(1, "Purchase was cancelled."),
    StoreProblemError(2, "There was a problem with the store."),
}

data class PurchasesError(
    val code: PurchasesErrorCode,
    val underlyingErrorMessage: String? = null,
) {
    val message: String get() = code.description
}
