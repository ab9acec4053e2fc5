/*
 * Builds the activity's whole Compose UI. Once the activity's setup flag is true, it shows a
 * NavHost holding every screen with view models shared between them, plus three overlays driven by
 * flags kept on MainActivity. Before that it shows only an empty Box. The flags are delegated
 * state, so changes made here, such as a dismissal, and changes made by the activity both
 * recompose this content. A lifecycle observer, registered in a DisposableEffect, runs on
 * ON_CREATE. On a first launch it may prompt for the notification permission; on later launches it
 * may raise the rate dialog and the release-note sheet.
 */
package com.zalravan.ut_app.utalarm.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.IntOffset
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.zalravan.ut_app.utalarm.BuildConfig
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.model.CountdownAlarmDurationModel
import com.zalravan.ut_app.utalarm.ui.model.DynamicRingTimeModel
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.ui.model.RemainingTimeModel
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.main.PremiumRecommendSheet
import com.zalravan.ut_app.utalarm.ui.page.main.RateAppDialog
import com.zalravan.ut_app.utalarm.ui.page.main.ReleaseNoteSheet
import com.zalravan.ut_app.utalarm.ui.page.settings.AutoStopLengthPage
import com.zalravan.ut_app.utalarm.ui.page.settings.SnoozeLengthPage
import com.zalravan.ut_app.utalarm.ui.page.settings.soundselect.DeviceSoundSelectPage
import com.zalravan.ut_app.utalarm.ui.page.settings.soundselect.InAppSoundSelectPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Root content of MainActivity: navigation graph plus the rate / release note / premium sheets.
class MainActivityContent(private val activity: MainActivity) : @Composable () -> Unit {


    /**
     * Each `by` delegate reads and writes the activity's state object directly, so the activity
     * and this composable always see the same value for each of the four flags.
     */
    @Composable
    override fun invoke() {
        val context = LocalContext.current
        // The DisposableEffect below is keyed on this owner, and its observer is attached to this
        // owner's lifecycle.
        val owner = LocalLifecycleOwner.current
        // This scope is tied to the composition, so coroutines launched by the lifecycle observer
        // are cancelled when this content leaves composition.
        val coroutineScope: CoroutineScope = rememberCoroutineScope()
        // Read at the activity's start and set by runStartupChecks when old data is migrated; until
        // then the else branch shows an empty Box.
        var isInitialSetupDone by activity.isInitialSetupCompleted

        // for rating dialog
        var showRateAppDialog by activity.isShowRateAppDialog

        // for what's new
        var showWhatsNewSheet by activity.isShowReleaseNoteSheet

        // for premium recommend dialog
        var showPremiumRecommendDialog by activity.isShowPremiumRecommendDialog

        // The NavController and view models are created only inside this branch. Nothing
        // navigation-related exists while setup is pending. They are requested here, outside the
        // NavHost, so every destination receives the same instances rather than per-destination
        // ones.
        if (isInitialSetupDone) {
            val navController = rememberNavController()
            val settingsViewModel: SettingsViewModel = viewModel()
            val countdownAlarmDurationModel = viewModel<CountdownAlarmDurationModel>()
            val remainingTimeModel = viewModel<RemainingTimeModel>()
            val dynamicRingTimeModel = viewModel<DynamicRingTimeModel>()
            val normalAlarmDetailListModel = viewModel<NormalAlarmDetailListModel>()

            // Going forward, the new screen slides in from the right while the old one slides off
            // to the left. Popping reverses both directions, so back navigation visually undoes
            // the forward move.
            NavHost(
                navController = navController,
                startDestination = "MainPage",
                enterTransition = {
                    slideIn(initialOffset = { IntOffset(it.width, 0) })
                },
                exitTransition = {
                    slideOut(
                        targetOffset = { IntOffset(-it.width, 0) }
                    )
                },
                popEnterTransition = {
                    slideIn(initialOffset = { IntOffset(-it.width, 0) })
                },
                popExitTransition = {
                    slideOut(targetOffset = { IntOffset(it.width, 0) })
                },
            ) {
                composable(route = "MainPage") {
                    // Route objects are invoked as functions, receiving the destination's animated
                    // scope and its NavBackStackEntry. Plain pages such as InAppSoundSelectPage
                    // are called directly and receive neither.
                    MainPageRoute(
                        navController = navController,
                        settingsViewModel = settingsViewModel,
                        countdownAlarmDurationModel = countdownAlarmDurationModel,
                        remainingTimeModel = remainingTimeModel,
                        dynamicRingTimeModel = dynamicRingTimeModel,
                        normalAlarmDetailListModel = normalAlarmDetailListModel
                    )(this, it)
                }

                composable(route = "SettingsPage") {
                    SettingsRoute(
                        navController = navController,
                        settingsViewModel = settingsViewModel
                    )(this, it)
                }

                composable(route = "EarphoneNotConnectedPage") {
                    EarphoneNotConnectedRoute(
                        navController = navController,
                        settingsViewModel = settingsViewModel
                    )(this, it)
                }

                composable(route = "SoundAndVolumePage") {
                    SoundAndVolumeRoute(
                        navController = navController,
                        settingsViewModel = settingsViewModel
                    )(this, it)
                }

                composable(route = "InAppSoundSelectPage") {
                    InAppSoundSelectPage(
                        navController = navController,
                        settingsViewModel = settingsViewModel
                    )
                }

                // The sound type travels as its ordinal in SoundType.entries, because routes carry
                // only primitive arguments.
                composable(
                    route = "DeviceSoundSelectPage/{soundTypeIndex}",
                    arguments = listOf(
                        navArgument("soundTypeIndex") { type = NavType.IntType }
                    )
                ) {
                    // A missing argument falls back to 0, the first entry. For example,
                    // "DeviceSoundSelectPage/1" selects SoundType.entries[1]. An index at or
                    // beyond the number of entries throws when indexing.
                    DeviceSoundSelectPage(
                        navController = navController,
                        settingsViewModel = settingsViewModel,
                        soundType = SoundType.entries[it.arguments?.getInt("soundTypeIndex") ?: 0]
                    )
                }

                composable(route = "SnoozeLengthPage") {
                    SnoozeLengthPage(
                        navController = navController,
                        settingsViewModel = settingsViewModel
                    )
                }

                composable(route = "AutoStopLengthPage") {
                    AutoStopLengthPage(
                        navController = navController,
                        settingsViewModel = settingsViewModel
                    )
                }

                composable(route = "GraduallyIncreaseVolumePage") {
                    GraduallyIncreaseVolumeRoute(
                        navController = navController,
                        settingsViewModel = settingsViewModel
                    )(this, it)
                }

                composable(route = "PremiumDescriptionPage") {
                    PremiumDescriptionRoute(
                        navController = navController,
                        settingsViewModel = settingsViewModel
                    )(this, it)
                }

                // The tabIndex argument is not read in this block. It reaches PremiumPreviewRoute
                // through the back stack entry passed as `it`.
                composable(
                    route = "PremiumPreviewPage/{tabIndex}",
                    arguments = listOf(
                        navArgument("tabIndex") { type = NavType.IntType }
                    )
                ) {
                    PremiumPreviewRoute(
                        navController = navController,
                        settingsViewModel = settingsViewModel
                    )(this, it)
                }

                composable(route = "AccessManagerPage") {
                    AccessManagerRoute(
                        navController = navController,
                        settingsViewModel = settingsViewModel
                    )(this, it)
                }

                composable(route = "FeedbackFormPage") {
                    FeedbackFormRoute(
                        navController = navController,
                        settingsViewModel = settingsViewModel
                    )(this, it)
                }

                composable(route = "PriorToUsePage") {
                    PriorToUseRoute(
                        navController = navController,
                        settingsViewModel = settingsViewModel
                    )(this, it)
                }

                // As with tabIndex, termTypeIndex is declared as an Int and read only by
                // TermsRoute from the entry.
                composable(
                    route = "TermsPage/{termTypeIndex}",
                    arguments = listOf(
                        navArgument("termTypeIndex") { type = NavType.IntType }
                    )
                ) {
                    TermsRoute(
                        navController = navController
                    )(this, it)
                }

                composable(route = "LicensePage") {

                    LicenseRoute(
                        navController = navController
                    )(this, it)
                }

                // The draft alarm is carried as a single path segment. A value containing '/' or
                // other reserved characters must be encoded before navigating, or the route
                // pattern will not match.
                composable(
                    route = "NormalAlarmEditPage/{draftNormalAlarmDataEncodedJson}",
                    arguments = listOf(
                        navArgument("draftNormalAlarmDataEncodedJson") { type = NavType.StringType }
                    )
                ) {
                    NormalAlarmEditRoute(
                        navController = navController,
                        normalAlarmDetailListModel = normalAlarmDetailListModel
                    )(this, it)
                }
            }

            // show rating dialog if needed
            if (showRateAppDialog) {
                // Remembered so that the same lambda instance survives recomposition. onRate and
                // onNeverShow below are rebuilt on each recomposition instead.
                val onDismiss = remember { { showRateAppDialog = false } }
                // The never-show flag is stored before the view intent is started, so the dialog
                // stays suppressed whatever the user then does on the store page.
                val onRate = {
                    SharedPrefs.setNeverShowRateAppDialog(context, true)
                    showRateAppDialog = false

                    // open play store
                    @Suppress("SpellCheckingInspection")
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://play.google.com/store/apps/details?id=com.zalravan.ut_app.utalarm")
                    }

                    context.startActivity(intent)
                }
                // "No thanks" persists the same flag as rating. Dismissing and "later" only clear
                // the in-memory flag, so SharedPrefs.needToShowRateAppDialog can request the
                // dialog again on a later ON_CREATE.
                val onNeverShow = {
                    SharedPrefs.setNeverShowRateAppDialog(context, true)
                    showRateAppDialog = false
                }
                val onLater = remember { { showRateAppDialog = false } }

                RateAppDialog(
                    onDismissRequest = onDismiss,
                    onRateNowTap = onRate,
                    onNoThanksTap = onNeverShow,
                    onRemindMeLaterTap = onLater
                )
            }

            // show whats new if needed
            if (showWhatsNewSheet) {
                // Only the in-memory flag is cleared. Nothing is written to SharedPrefs in this
                // block.
                val onDismiss = remember { { showWhatsNewSheet = false } }

                ReleaseNoteSheet(
                    onDismissRequest = onDismiss
                )
            }

            // show premium recommend dialog if needed
            if (showPremiumRecommendDialog) {
                // The sheet receives the NavController so it can navigate away itself. Within this
                // content the flag is only ever cleared, by dismissal.
                PremiumRecommendSheet(
                    navController = navController,
                    onDismissRequest = remember { { showPremiumRecommendDialog = false } }
                )
            }
        } else {
            // Fills the window while the setup flag is false. Once the activity sets the flag,
            // recomposition swaps in the NavHost branch.
            Box(Modifier.fillMaxSize())
        }

        // Keyed on the owner, so if LocalLifecycleOwner changes, the old observer is removed and a
        // new one is attached to the new owner.
        DisposableEffect(key1 = owner) {
            // A newly added observer is replayed the lifecycle events up to the owner's current
            // state. ON_CREATE is therefore delivered even though the activity was already created
            // when this effect ran.
            val lifecycleObserver = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        // The checks run in a coroutine from the composition scope rather than
                        // inside the observer callback. They are cancelled if this content is
                        // disposed first.
                        coroutineScope.launch {
                            // The two branches exclude each other. A first launch only checks
                            // notifications, and the rate dialog and release notes are considered
                            // only on later launches.
                            if (activity.isFirstLaunch()) {
                                // on first launch, ask for the notification permission if it is not allowed.
                                // this permission is used for displaying normal alarm data on notification.
                                if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                                    NotificationUtils.howToAllowNotificationsHaptics(context, true)
                                }
                            } else {
                                // not first launch,
                                // check whether initial setup has been completed.
                                if (SharedPrefs.isInitialSetupCompleted(activity)) {
                                    // show rating dialog if needed
                                    if (SharedPrefs.needToShowRateAppDialog(context)) {
                                        // This writes the activity's state. The dialog actually
                                        // appears only while isInitialSetupDone is true, because
                                        // the overlays live inside that branch.
                                        showRateAppDialog = true
                                    }

                                    // show whats new if needed
                                    if (
                                        SharedPrefs.needToShowWhatsNew(context)
                                        || BuildConfig.DEBUG
                                    ) {
                                        // In debug builds the sheet opens on every ON_CREATE after
                                        // a completed setup, regardless of what needToShowWhatsNew
                                        // returns.
                                        showWhatsNewSheet = true
                                    }
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }

            // add observer to owner(lifecycle)
            owner.lifecycle.addObserver(lifecycleObserver)

            // remove observer when on dispose.
            onDispose {
                // Removing the observer keeps it from outliving this composition and launching
                // into a scope that has already been cancelled.
                owner.lifecycle.removeObserver(lifecycleObserver)
            }
        }
    }
}
