/*
 * Builds the app's main screen and keeps it in step with the alarm services and the plan status.
 * On first composition it loads the countdown and normal registrations that are running or
 * snoozed, then checks the plan. After that, a broadcast receiver reinitialises the matching model
 * and reloads those lists on each refresh or plan-change broadcast. The lists and the premium flag
 * are Compose state passed down to the two tab pages and the ad bar, so each reload recomposes
 * them. The chosen tab and the migration dialog flag are kept in SharedPrefs, so they last across
 * restarts.
 */
package com.zalravan.ut_app.utalarm.ui.page

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.PlanStatus
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.service.AdMobService
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.service.RemoteConfigService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.app.AppIcon
import com.zalravan.ut_app.utalarm.ui.icon.FluentClockAlarm24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentHourglassHalf24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentSettingsCogMultiple24Regular
import com.zalravan.ut_app.utalarm.ui.model.CountdownAlarmDurationModel
import com.zalravan.ut_app.utalarm.ui.model.DynamicRingTimeModel
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.ui.model.RemainingTimeModel
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.countdownalarm.CountdownAlarmPage
import com.zalravan.ut_app.utalarm.ui.page.main.AdMobBanner
import com.zalravan.ut_app.utalarm.ui.page.main.AppNotificationBanner
import com.zalravan.ut_app.utalarm.ui.page.main.AppTab
import com.zalravan.ut_app.utalarm.ui.page.main.MigrationDialog
import com.zalravan.ut_app.utalarm.ui.page.main.PremiumGracePeriodDialog
import com.zalravan.ut_app.utalarm.ui.page.normalalarm.NormalAlarmPage
import com.zalravan.ut_app.utalarm.ui.theme.backgroundColor
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import java.time.Instant
import kotlinx.coroutines.launch

/**
 * The main page: the countdown and normal-alarm tabs, the update notice, the banner, and the
 * migration and grace-period dialogs. The registrations shown as ringing or snoozed are reloaded on
 * the refresh broadcasts that the alarm services send.
 */
@Composable
fun MainPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel,
    countdownAlarmDurationModel: CountdownAlarmDurationModel,
    remainingTimeModel: RemainingTimeModel,
    dynamicRingTimeModel: DynamicRingTimeModel,
    normalAlarmDetailListModel: NormalAlarmDetailListModel,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Starts from the tab saved in SharedPrefs. Each tab tap below writes both this state and the
    // preference, so the page reopens on the last tab chosen.
    var tabIndex by remember { mutableIntStateOf(SharedPrefs.getTabIndex(context)) }
    // Read once here and again in checkPlanStatus. It decides whether the bottom bar initialises
    // and shows the ad banner.
    var hasPremiumAccess by remember { mutableStateOf(PlanStatusService.hasPremiumAccess(context)) }
    // These three lists stay empty until loadRegistrations finishes, so the tab pages first
    // compose with no running or snoozed alarms.
    var serviceRunningCountdownAlarms by remember { mutableStateOf(listOf<Registration>()) }
    var serviceRunningNormalAlarms by remember { mutableStateOf(listOf<Registration>()) }
    var activeSnoozeNormalAlarms by remember { mutableStateOf(listOf<Registration>()) }
    // Stays true until the migration dialog is closed once. Closing it writes false to
    // SharedPrefs, so it is not shown again on later launches.
    var showMigrationDialog by remember { mutableStateOf(SharedPrefs.isShowMigrationDialog(context)) }
    // Only checkPlanStatus turns this on, and only while the stored plan is PremiumUnavailable and
    // its grace period has not passed.
    var showGracePeriodDialog by remember { mutableStateOf(false) }

    // Runs three DAO queries in turn and replaces each state list with its result. Every call
    // rebuilds the lists from the database rather than merging into them.
    suspend fun loadRegistrations() {
        val registrationDao = DatabaseProvider.getDatabase(context).registrationDao()
        val running = listOf(RegistrationStatus.ServiceRunning)
        serviceRunningCountdownAlarms = registrationDao.getRegistrationsByAlarmTypeAndStatuses(AlarmType.Countdown, running)
        serviceRunningNormalAlarms = registrationDao.getRegistrationsByAlarmTypeAndStatuses(AlarmType.Normal, running)
        // Among Active normal registrations, only those with a snoozeCount above 0 are kept. An
        // Active alarm with a count of 0 is left out of the snoozed list.
        activeSnoozeNormalAlarms = registrationDao.getRegistrationsByAlarmTypeAndStatuses(AlarmType.Normal, listOf(RegistrationStatus.Active))
            .filter { it.snoozeCount > 0 }
    }

    // Always refreshes the premium flag first. It goes further only when the stored plan status
    // equals PremiumUnavailable's ordinal; for any other plan it returns and leaves the dialog
    // flag as it was.
    suspend fun checkPlanStatus() {
        hasPremiumAccess = PlanStatusService.hasPremiumAccess(context)
        if (SharedPrefs.getPlanStatus(context) != PlanStatus.PremiumUnavailable.ordinal) return
        val expiresAt = SharedPrefs.getPremiumGracePeriodExpiresAt(context)
        // An expiry of -1 is never treated as passed and falls to the else branch. For example, an
        // expiry of 1000 with now at 2000 takes the cleanup branch.
        if (expiresAt != -1L && Instant.now().toEpochMilli() > expiresAt) {
            // The grace period is over: the free plan's limits apply from now on.
            normalAlarmDetailListModel.deleteToFitFreePlanLimit()
            // Runs after the deletion, so the alarms are trimmed to the free limit before the plan
            // switches to Free.
            PlanStatusService.refreshPlanStatus(context, PlanStatus.Free)
        } else {
            // Shown unless the user chose never to see it again. The dialog's positive tap stores
            // that choice.
            showGracePeriodDialog = !SharedPrefs.isNeverShowPremiumGracePeriodDialog(context)
        }
    }

    // Keyed on Unit, so it runs once each time the page enters composition. The plan check runs
    // after the load in the same coroutine.
    LaunchedEffect(Unit) {
        loadRegistrations()
        checkPlanStatus()
    }

    // Keeps the receiver registered while this page is composed and unregisters it on dispose. A
    // new context disposes the old registration and registers again.
    DisposableEffect(context) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The suspend work is launched in the composition's scope, which is cancelled when
                // the page leaves composition.
                coroutineScope.launch {
                    when (intent.action) {
                        ConstantUtil.refreshCountdownAlarmPageAction -> remainingTimeModel.reInit()
                        ConstantUtil.refreshNormalAlarmPageAction -> normalAlarmDetailListModel.reInit()
                        "PLAN_STATUS_CHANGED" -> checkPlanStatus()
                    }
                    // Runs after whichever action matched, so each of the three broadcasts also
                    // refreshes the running and snoozed lists.
                    loadRegistrations()
                }
            }
        }
        val filter = IntentFilter().apply {
            addAction(ConstantUtil.refreshCountdownAlarmPageAction)
            addAction(ConstantUtil.refreshNormalAlarmPageAction)
            addAction("PLAN_STATUS_CHANGED")
        }
        // The exported flag exists from Android 13 on. RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out, and older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
        onDispose { context.unregisterReceiver(receiver) }
    }

    Scaffold(
        containerColor = backgroundColor,
        topBar = {
            Column {
                AppBar(
                    navController = navController,
                    title = stringResource(R.string.app_name),
                    showBackButton = false,
                    actions = {
                        IconButton(onClick = { navController.navigate("SettingsPage") }) {
                            AppIcon(imageVector = FluentSettingsCogMultiple24Regular, size = 30.dp)
                        }
                    }
                )
                // The force update notice takes priority over the update notice, so at most one
                // banner shows. Both banners open the store page.
                if (RemoteConfigService.isRequiresForceUpdate(context)) {
                    AppNotificationBanner(stringResource(R.string.txt_app_version_too_old), isDanger = true) { openStorePage(context) }
                } else if (RemoteConfigService.isRequiresNotifyUpdate(context)) {
                    AppNotificationBanner(stringResource(R.string.txt_app_update)) { openStorePage(context) }
                }
                // selectedTabIndex follows tabIndex, so the tab indicator moves with the state set
                // in each tab's click handler.
                TabRow(selectedTabIndex = tabIndex, containerColor = backgroundColor) {
                    AppTab(FluentHourglassHalf24Regular, stringResource(R.string.txt_timer_tab), tabIndex == ConstantUtil.countdownAlarmTabIndex) {
                        tabIndex = ConstantUtil.countdownAlarmTabIndex
                        SharedPrefs.setTabIndex(context, ConstantUtil.countdownAlarmTabIndex)
                    }
                    AppTab(FluentClockAlarm24Regular, stringResource(R.string.txt_alarm_tab), tabIndex == ConstantUtil.normalAlarmTabIndex) {
                        tabIndex = ConstantUtil.normalAlarmTabIndex
                        SharedPrefs.setTabIndex(context, ConstantUtil.normalAlarmTabIndex)
                    }
                }
            }
        },
        bottomBar = {
            if (!hasPremiumAccess) {
                // Premium access can end during a run in which MainActivity did not start the ad
                // SDK: it starts here within the consent already given, as on the ringing screen.
                AdMobService.initSdkWithConsent(context as Activity)
                // The banner is placed only once its view exists. Until then the bottom bar stays
                // empty.
                if (AdMobService.isBannerAdViewInitialized()) {
                    AdMobBanner()
                }
            }
        }
    ) { paddingValues ->
        Box(Modifier.padding(paddingValues)) {
            // Any index other than the countdown index shows the normal alarm page.
            if (tabIndex == ConstantUtil.countdownAlarmTabIndex) {
                CountdownAlarmPage(
                    settingsViewModel,
                    countdownAlarmDurationModel,
                    remainingTimeModel,
                    dynamicRingTimeModel,
                    serviceRunningCountdownAlarms
                )
            } else {
                NormalAlarmPage(
                    navController,
                    settingsViewModel,
                    normalAlarmDetailListModel,
                    serviceRunningNormalAlarms,
                    activeSnoozeNormalAlarms
                )
            }
        }
    }

    // Dismissing and confirming share one handler, so either way the preference is cleared and the
    // dialog closes.
    if (showMigrationDialog) {
        val close = {
            SharedPrefs.setShowMigrationDialog(context, false)
            showMigrationDialog = false
        }
        MigrationDialog(onDismissRequest = close, onPositiveTap = close)
    }

    if (showGracePeriodDialog) {
        // Dismissing hides the dialog only for this composition. The positive tap stores the
        // never-show choice, which checkPlanStatus reads on a later check.
        PremiumGracePeriodDialog(
            onDismissRequest = { showGracePeriodDialog = false },
            onPositiveTap = { SharedPrefs.setNeverShowPremiumGracePeriodDialog(context, true) }
        )
    }
}

/**
 * Opens the store listing for this app's package name with ACTION_VIEW. Both update banners call
 * it.
 */
private fun openStorePage(context: Context) {
    context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"))
    )
}
