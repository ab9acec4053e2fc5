/*
 * Renders the premium plan screen: a scrollable column of feature cards and notes inside a bottom
 * sheet scaffold, with the sheet holding purchase content built from fetched store packages. On
 * first composition a launched effect fetches the packages and fills two remembered states that
 * the sheet content reads. Purchase and restore go through Purchases SDK callbacks, and the
 * purchase flow raises and lowers a shared loading flag. While that flag is set, a dimmed overlay
 * with a spinner covers the screen, the back key is consumed and the app bar hides its back
 * button. When either flow confirms premium status, the page shows a toast and pops itself off the
 * back stack.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.RevenuecatPackages
import com.zalravan.ut_app.utalarm.enumclass.RevenuecatPurchaseErrorSituation
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.service.ToastService
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.premium_description.PremiumDescriptionCard
import com.zalravan.ut_app.utalarm.ui.component.premium_description.PremiumDescriptionIconText
import com.zalravan.ut_app.utalarm.ui.component.premium_description.PremiumDescriptionInfoText
import com.zalravan.ut_app.utalarm.ui.icon.FluentArrowSort24Regular
import com.zalravan.ut_app.utalarm.ui.icon.fluentCheckmark24Filled
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronUpDown24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentClockAlarm24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentProhibited24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentSettingsCogMultiple24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentTag24Regular
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.theme.accentColor
import com.zalravan.ut_app.utalarm.ui.theme.dialogBackgroundColor
import com.zalravan.ut_app.utalarm.util.NavigationUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds all page state in remembered MutableState objects and passes them by reference to the
 * sheet content and the purchase helpers, so every reader sees the same values. The navController
 * serves three purposes here: the app bar, the preview routes and popping the page after a
 * confirmed purchase or restore.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PremiumDescriptionPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    // This composition context is handed to the purchase and restore flows for toasts and plan
    // status refresh; execPurchase also unwraps it to reach the Activity.
    val context = LocalContext.current
    // Scope tied to this composition; it expands the sheet and launches error reports, and its
    // coroutines are cancelled when the page leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Captured so the sheet's threshold lambdas can convert their dp values to pixels.
    val density = LocalDensity.current
    // The sheet starts partially expanded, showing only the peek height, and skipHiddenState stops
    // it from ever being fully hidden, so the price area stays reachable. A drag must pass 56 dp,
    // or a fling must exceed 125 dp converted to pixels, before the sheet changes state, and
    // confirmValueChange accepts every change.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = SheetState(
            skipPartiallyExpanded = false,
            positionalThreshold = { with(density) { 56.dp.toPx() } },
            velocityThreshold = { with(density) { 125.dp.toPx() } },
            initialValue = SheetValue.PartiallyExpanded,
            confirmValueChange = { true },
            skipHiddenState = true
        )
    )

    // Null until the fetch below writes a result, and it stays null if the service returns null.
    val revenuecatPackages = remember { mutableStateOf<RevenuecatPackages?>(null) }
    // Starts as true so the sheet content sees a fetching state on the very first frame, before
    // the effect has run.
    val isFetchingRevenuecatPackages = remember { mutableStateOf(true) }
    // Shared loading flag. execPurchase sets it, and the back handler, the app bar and the overlay
    // read it. The restore flow does not touch it.
    val isShowLoadingUI = remember { mutableStateOf(false) }

    // RevenuecatのPackagesを取得
    LaunchedEffect(Unit) {
        // The Unit key runs this block once per entry into composition, and the fetch runs inside
        // the effect's coroutine.
        writeFetchingRevenuecatPackages(isFetchingRevenuecatPackages, true)
        val packages = PlanStatusService.fetchRevenuecatPackages()
        // Packages are written before fetching is cleared, so the sheet never sees fetching as
        // false together with a stale null result.
        writeRevenuecatPackages(revenuecatPackages, packages)
        writeFetchingRevenuecatPackages(isFetchingRevenuecatPackages, false)
    }

    // ローディングUI表示中に戻るを無効化
    BackHandler(enabled = readShowLoadingUI(isShowLoadingUI)) {}

    // Box children draw in order, so the loading overlay declared after the scaffold sits on top
    // of it and of the sheet.
    Box(modifier = Modifier.fillMaxSize()) {
        // The peek height is the navigation bar inset plus 40 dp; with a 48 dp bar, 88 dp of sheet
        // stays visible, which keeps the handle above the system bar.
        val sheetPeekHeight =
            WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 40.dp
        BottomSheetScaffold(
            sheetContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The sheet body receives the same state holders, scope and navController as
                    // the page, so a purchase started there drives the loading flag the page
                    // reads; with(...) { invoke() } calls that object with itself as the receiver.
                    with(
                        PremiumDescriptionColumnContent(
                            context,
                            isFetchingRevenuecatPackages,
                            revenuecatPackages,
                            isShowLoadingUI,
                            coroutineScope,
                            navController
                        )
                    ) { invoke() }
                }
            },
            scaffoldState = bottomSheetScaffoldState,
            sheetPeekHeight = sheetPeekHeight,
            sheetContainerColor = dialogBackgroundColor,
            sheetShadowElevation = 16.dp,
            sheetDragHandle = {
                Box(
                    modifier = Modifier.padding(0.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // The handle is only an icon with no content description, aligned to the end
                    // of its box.
                    Icon(
                        imageVector = FluentChevronUpDown24Regular,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            },
            topBar = {
                AppBar(
                    navController = navController,
                    title = stringResource(R.string.txt_about_premium_plan),
                    showBackButton = !readShowLoadingUI(isShowLoadingUI)
                )
            },
            containerColor = MaterialTheme.colorScheme.background,
            content = { innerPadding ->
                Column(
                    modifier = Modifier
                        .padding(innerPadding)
                        .padding(horizontal = 12.dp)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    Spacer(modifier = Modifier.height(8.dp))

                    PremiumDescriptionCard(
                        title = stringResource(R.string.txt_no_ads),
                        description = stringResource(R.string.txt_no_ads_description),
                        icon = FluentProhibited24Regular
                    )
                    // The literal 20 is passed as a format argument here and again to info_3
                    // below, so changing one without the other makes the two texts disagree.
                    PremiumDescriptionCard(
                        title = stringResource(R.string.txt_unlimited_alarms),
                        description = stringResource(
                            R.string.txt_unlimited_alarms_description,
                            20
                        ),
                        icon = FluentClockAlarm24Regular
                    )
                    // Only the last three cards are tappable, and each opens "PremiumPreviewPage/"
                    // with index 0, 1 or 2 in the order the cards appear.
                    PremiumDescriptionCard(
                        title = stringResource(R.string.txt_customize_alarms),
                        description = stringResource(R.string.txt_customize_alarms_description),
                        icon = FluentSettingsCogMultiple24Regular,
                        onClick = {
                            NavigationUtil.navigate(navController, "PremiumPreviewPage/0")
                        }
                    )
                    PremiumDescriptionCard(
                        title = stringResource(R.string.txt_note_alarms),
                        description = stringResource(R.string.txt_note_alarms_description),
                        icon = FluentTag24Regular,
                        onClick = {
                            NavigationUtil.navigate(navController, "PremiumPreviewPage/1")
                        }
                    )
                    PremiumDescriptionCard(
                        title = stringResource(R.string.txt_add_sorting_options),
                        description = stringResource(R.string.txt_add_sorting_options_description),
                        icon = FluentArrowSort24Regular,
                        onClick = {
                            NavigationUtil.navigate(navController, "PremiumPreviewPage/2")
                        }
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    PremiumDescriptionIconText(
                        imageVector = fluentCheckmark24Filled,
                        text = stringResource(R.string.txt_premium_description_cancellation_1)
                    )
                    PremiumDescriptionIconText(
                        imageVector = fluentCheckmark24Filled,
                        text = stringResource(R.string.txt_premium_description_cancellation_2)
                    )
                    Spacer(modifier = Modifier.height(20.dp))
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This button only expands the sheet; the purchase itself starts from the
                        // sheet content.
                        OutlinedButton(
                            onClick = {
                                coroutineScope.launch {
                                    bottomSheetScaffoldState.bottomSheetState.expand()
                                }
                            },
                            shape = RoundedCornerShape(24.dp),
                            border = BorderStroke(1.dp, accentColor),
                            contentPadding = PaddingValues(
                                horizontal = 24.dp,
                                vertical = 8.dp
                            ),
                            content = {
                                Text(
                                    text = stringResource(R.string.txt_check_price),
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // Restore runs without the loading overlay, so the page stays interactive
                        // and progress shows only through toasts.
                        TextButton(
                            onClick = {
                                execRestorePurchase(
                                    context = context,
                                    coroutineScope = coroutineScope,
                                    navController = navController
                                )
                            },
                            content = {
                                Text(
                                    text = stringResource(R.string.txt_restore_purchase),
                                    style = MaterialTheme.typography.bodyMedium,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant
                                )
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    HorizontalDivider()
                    Spacer(modifier = Modifier.height(32.dp))
                    PremiumDescriptionInfoText(
                        text = stringResource(R.string.txt_premium_description_info_1)
                    )
                    PremiumDescriptionInfoText(
                        text = stringResource(R.string.txt_premium_description_info_2)
                    )
                    PremiumDescriptionInfoText(
                        text = stringResource(
                            R.string.txt_premium_description_info_3,
                            20
                        )
                    )
                    PremiumDescriptionInfoText(
                        text = stringResource(R.string.txt_premium_description_info_4)
                    )
                    PremiumDescriptionInfoText(
                        text = stringResource(R.string.txt_premium_description_info_5)
                    )
                    PremiumDescriptionInfoText(
                        text = stringResource(R.string.txt_premium_description_info_6)
                    )
                    PremiumDescriptionInfoText(
                        text = stringResource(R.string.txt_premium_description_info_7)
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        )
        // ローディングUI表示
        if (readShowLoadingUI(isShowLoadingUI)) {
            // A half-transparent black layer; its clickable with an empty handler takes every tap,
            // so nothing underneath can be pressed while loading.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
                    .blur(16.dp)
                    .clickable(enabled = true, onClick = {})
            )
            // The spinner sits in its own centered box, apart from the overlay's modifiers.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * RevenuecatPackages型のStateをwrite
 * @param revenuecatPackages
 * @param packages
 */
private fun writeRevenuecatPackages(
    revenuecatPackages: MutableState<RevenuecatPackages?>,
    packages: RevenuecatPackages?
) {
    // Writing .value triggers recomposition of every reader of this state, including the sheet
    // content.
    revenuecatPackages.value = packages
}

/**
 * isFetchingRevenuecatPackages型のStateをwrite
 * @param isFetchingRevenuecatPackages
 * @param fetching
 */
private fun writeFetchingRevenuecatPackages(
    isFetchingRevenuecatPackages: MutableState<Boolean>,
    fetching: Boolean
) {
    // Cleared only by the launched effect after the packages have been stored.
    isFetchingRevenuecatPackages.value = fetching
}

/**
 * isShowLoadingUI型のStateをread
 * @param isShowLoadingUI
 * @return Boolean
 */
private fun readShowLoadingUI(isShowLoadingUI: MutableState<Boolean>): Boolean {
    // Reading .value during composition subscribes the caller, so the back handler, the app bar
    // and the overlay update when the flag changes.
    return isShowLoadingUI.value
}

/**
 * isShowLoadingUI型のStateをwrite
 * @param isShowLoadingUI
 * @param isShow
 */
private fun writeShowLoadingUI(isShowLoadingUI: MutableState<Boolean>, isShow: Boolean) {
    // Called from the SDK callbacks, which run outside composition; the state write still
    // schedules recomposition.
    isShowLoadingUI.value = isShow
}

/**
 * プレミアムプランを購入する
 * @param context
 * @param isShowLoadingUI
 * @param coroutineScope
 * @param navController
 * @param revenuecatPackage
 * @param situation
 */
internal fun execPurchase(
    context: Context,
    isShowLoadingUI: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    navController: NavController,
    revenuecatPackage: Package,
    situation: RevenuecatPurchaseErrorSituation
) {
    // The flag is raised before the Activity lookup and the SDK call, so the overlay appears at
    // once.
    writeShowLoadingUI(isShowLoadingUI, true)
    // PurchaseParams.Builder needs an Activity, and the composition context may be a wrapper, so
    // findActivity unwraps it.
    val activity = context.findActivity()
    if (activity != null) {
        // Exactly one of the two callbacks handles the result; both lower the loading flag, so the
        // overlay clears on success, on failure and on cancel.
        Purchases.sharedInstance.purchaseWith(
            PurchaseParams.Builder(activity, revenuecatPackage).build(),
            onError = { error, userCancelled ->
                writeShowLoadingUI(isShowLoadingUI, false)
                // ユーザーキャンセルではない場合
                if (!userCancelled) {
                    // A user cancel returns quietly to the page; any other error gets a long toast
                    // and a report.
                    ToastService.showToast(context, R.string.txt_error_occurred, Toast.LENGTH_LONG)
                    coroutineScope.launch {
                        // The situation argument from the caller is used only here, to label the
                        // error report, which runs in the page's scope.
                        reportPurchaseError(context, situation, error)
                    }
                }
            },
            onSuccess = { _, customerInfo ->
                PlanStatusService.refreshPlanStatus(activity, customerInfo)
                writeShowLoadingUI(isShowLoadingUI, false)
                if (PlanStatusService.isPremiumSubscriptionContinued(activity)) {
                    // The plan status is refreshed from the returned customerInfo before this
                    // check, so the check reflects the new purchase; a success that still shows no
                    // continued premium falls to the error toast and the page stays open.
                    ToastService.showToast(context, R.string.txt_premium_plan_purchase_complete, Toast.LENGTH_LONG)
                    // Leaves this page after a confirmed purchase.
                    navController.popBackStack()
                } else {
                    ToastService.showToast(context, R.string.txt_error_occurred, Toast.LENGTH_LONG)
                }
            }
        )
    }
}

/**
 * 購入履歴の復元を行う
 * @param context
 * @param coroutineScope
 * @param navController
 */
internal fun execRestorePurchase(
    context: Context,
    coroutineScope: CoroutineScope,
    navController: NavController
) {
    // This toast is the only sign of progress, since the restore flow has no overlay.
    ToastService.showToast(context, R.string.txt_processing, Toast.LENGTH_LONG)
    // Unlike purchase, restore needs no Activity and passes the plain context to the plan status
    // service.
    Purchases.sharedInstance.restorePurchasesWith(
        onError = { error ->
            ToastService.showToast(context, R.string.txt_error_occurred, Toast.LENGTH_LONG)
            coroutineScope.launch {
                // Reported in the page's scope; the error toast has already been shown.
                reportRestorePurchaseError(context, error)
            }
        },
        onSuccess = { customerInfo ->
            PlanStatusService.refreshPlanStatus(context, customerInfo)
            if (PlanStatusService.isPremiumSubscriptionContinued(context)) {
                // A restore confirms premium only after refreshPlanStatus has stored the returned
                // customerInfo.
                ToastService.showToast(context, R.string.txt_premium_plan_restoration_complete, Toast.LENGTH_LONG)
                navController.popBackStack()
            } else {
                // A successful restore without a continued premium plan counts as no history, with
                // its own toast instead of an error.
                ToastService.showToast(context, R.string.txt_no_purchase_history_found, Toast.LENGTH_LONG)
            }
        }
    )
}

/**
 * ContextからActivityを取得する
 * @return Activity（見つからない場合はnull）
 */
private fun Context.findActivity(): Activity? {
    // Walks the wrapper chain recursively. For example, with a ContextThemeWrapper around an
    // Activity, the first check fails, the wrapper step recurses on baseContext, and that call
    // returns the Activity.
    if (this is Activity) {
        return this
    }
    if (this is ContextWrapper) {
        return baseContext.findActivity()
    }
    // Reached when a context is neither an Activity nor a ContextWrapper, so a chain that ends
    // without an Activity yields null.
    return null
}
