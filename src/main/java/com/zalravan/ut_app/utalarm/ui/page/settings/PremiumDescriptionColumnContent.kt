/*
 * Renders the purchase area of a premium description screen in one of five states, tested in
 * order: purchase switched off by remote config, an app version barred from purchase, packages
 * still being fetched, no packages, or the priced plan list. The caller owns the MutableState
 * objects and passes them in. Because invoke reads their values, Compose redraws this content when
 * the caller finishes fetching or sets the packages. In the last state it works out months saved
 * from the package prices. Each button then calls execPurchase or execRestorePurchase with the
 * shared context, scope and navController, plus the chosen package and an error-situation tag.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.RevenuecatPackages
import com.zalravan.ut_app.utalarm.enumclass.RevenuecatPurchaseErrorSituation
import com.zalravan.ut_app.utalarm.service.RemoteConfigService
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.premium_description.PremiumDescriptionIconText
import com.zalravan.ut_app.utalarm.ui.component.premium_description.PremiumPurchaseButton
import com.zalravan.ut_app.utalarm.ui.icon.FluentSparkle24Regular
import com.zalravan.ut_app.utalarm.util.StringUtil
import kotlinx.coroutines.CoroutineScope
import kotlin.math.round

/**
 * Holds the states and handles that invoke reads during composition and passes on to the purchase
 * and restore calls. It keeps no state of its own, so every value it shows comes from the caller's
 * MutableState objects at the time of composition.
 */
class PremiumDescriptionColumnContent(
    private val currentContext: Context,
    private val isFetchingRevenuecatPackages: MutableState<Boolean>,
    private val revenuecatPackages: MutableState<RevenuecatPackages?>,
    private val isShowLoadingUI: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The remote-config switch is checked first. When purchase is off, that message wins even
        // if the version is also barred or packages are still loading.
        if (!RemoteConfigService.getPurchaseEnabled()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppText(
                    text = stringResource(R.string.txt_premium_plan_purchase_unavailable_currently),
                    color = MaterialTheme.colorScheme.onBackground
                )
            }
        } else if (RemoteConfigService.isForbiddenPurchaseAppVersion(currentContext)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppText(
                    text = stringResource(R.string.txt_premium_plan_purchase_unavailable_version),
                    color = MaterialTheme.colorScheme.onBackground
                )
            }
        } else if (isFetchingRevenuecatPackages.value) {
            // While fetching, an empty column of the same 100.dp height as the message branches
            // keeps the space the same until the result arrives.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {}
        } else if (revenuecatPackages.value == null) {
            // This branch is reached only once fetching is false. A null here means the fetch
            // finished without packages, so a generic error text is shown instead of prices.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppText(
                    text = stringResource(R.string.txt_error_occurred),
                    color = MaterialTheme.colorScheme.onBackground
                )
            }
        } else {
            // The `!!` cannot fail in this pass because the branch before it already handled null
            // for the same read of the state.
            revenuecatPackages.value!!.let { revenuecatPackages ->
                val monthlyPackage = revenuecatPackages.monthlyPackage
                val threeMonthPackage = revenuecatPackages.threeMonthPackage
                val yearlyPackage = revenuecatPackages.yearlyPackage

                val monthlyPlanPrice = monthlyPackage.product.price
                val threeMonthPlanPrice = threeMonthPackage.product.price
                val yearlyPlanPrice = yearlyPackage.product.price

                // Adds the system navigation bar inset to a fixed 12.dp, so the restore button
                // sits above the bar on devices with gesture or button navigation.
                val paddingBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 12.dp
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = paddingBottom),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Months saved compared with paying the monthly price for the same period
                    val threeMonthSaveMonth = round((monthlyPlanPrice.amountMicros * 3 - threeMonthPlanPrice.amountMicros).toDouble() / monthlyPlanPrice.amountMicros
                    ).toInt()
                    // The price difference is taken in micros before dividing by the monthly
                    // price, then rounded with ties going to the even number. For example, with a
                    // monthly price of 1,000,000 micros and a yearly price of 8,000,000, the
                    // result is 4,000,000 / 1,000,000 = 4 months. A three-month price of 2,400,000
                    // gives 0.6, which rounds to 1. A longer plan that costs more gives a negative
                    // count. A monthly amount of zero gives a non-finite double that toInt turns
                    // into 0 or an Int bound.
                    val yearlySaveMonth = round((monthlyPlanPrice.amountMicros * 12 - yearlyPlanPrice.amountMicros).toDouble() / monthlyPlanPrice.amountMicros
                    ).toInt()
                    // The three-month count is passed before the yearly count. This order must
                    // match the placeholders in the save-price format string.
                    PremiumDescriptionIconText(
                        imageVector = FluentSparkle24Regular,
                        text = stringResource(
                            R.string.txt_save_price_description,
                            StringUtil.getMonthString(currentContext, threeMonthSaveMonth),
                            StringUtil.getMonthString(currentContext, yearlySaveMonth)))
                    Spacer(modifier = Modifier.height(8.dp))
                    // Buttons are listed from yearly to monthly. Each shows the store's formatted
                    // price rather than the micros value, and its click passes its own package
                    // together with the matching error-situation tag, so a failure can be reported
                    // per plan.
                    PremiumPurchaseButton(
                        title = stringResource(R.string.txt_1_year),
                        priceText = yearlyPlanPrice.formatted,
                        onClick = {
                            execPurchase(
                                currentContext,
                                isShowLoadingUI,
                                coroutineScope,
                                navController,
                                yearlyPackage,
                                RevenuecatPurchaseErrorSituation.PurchaseYearlyPlan
                            )
                        },
                    )
                    PremiumPurchaseButton(
                        title = stringResource(R.string.txt_3_months),
                        priceText = threeMonthPlanPrice.formatted,
                        onClick = {
                            execPurchase(
                                currentContext,
                                isShowLoadingUI,
                                coroutineScope,
                                navController,
                                threeMonthPackage,
                                RevenuecatPurchaseErrorSituation.PurchaseThreeMonthPlan
                            )
                        },
                    )
                    PremiumPurchaseButton(
                        title = stringResource(R.string.txt_1_month),
                        priceText = monthlyPlanPrice.formatted,
                        onClick = {
                            execPurchase(
                                currentContext,
                                isShowLoadingUI,
                                coroutineScope,
                                navController,
                                monthlyPackage,
                                RevenuecatPurchaseErrorSituation.PurchaseMonthlyPlan
                            )
                        }
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Restore is not tied to a package. Unlike the purchase buttons, it is not
                    // given isShowLoadingUI.
                    TextButton(
                        onClick = {
                            execRestorePurchase(
                                currentContext,
                                coroutineScope,
                                navController
                            )
                        },
                        content = {
                            AppText(stringResource(R.string.txt_restore_purchase))
                        }
                    )
                }
            }
        }
    }
}
