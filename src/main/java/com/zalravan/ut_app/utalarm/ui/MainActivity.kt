/*
 * Hosts the app's Compose UI and coordinates each launch: onCreate reads the stored setup flag,
 * sets the content, starts runStartupChecks as a deferred job, sets up Firebase, and for
 * non-premium users resets the sort order and starts ad consent. The four public MutableState
 * flags are shared between MainActivityContent, which reads them, and runStartupChecks, which
 * writes them. isFirstLaunch waits on the startupChecks job. onStart and onStop handle full-screen
 * and banner ads, and skip them for premium users.
 */
package com.zalravan.ut_app.utalarm.ui

import android.app.KeyguardManager
import android.content.Context
import android.os.Bundle
import android.os.UserManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.Firebase
import com.google.firebase.appcheck.appCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.initialize
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.service.AdMobService
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.service.RemoteConfigService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.model.CountdownAlarmDurationModel
import com.zalravan.ut_app.utalarm.ui.model.CountdownAlarmDurationModel_Factory
import com.zalravan.ut_app.utalarm.ui.model.DynamicRingTimeModel
import com.zalravan.ut_app.utalarm.ui.model.DynamicRingTimeModel_Factory
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.ui.model.RemainingTimeModel
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel_Factory
import com.zalravan.ut_app.utalarm.ui.sharedrepository.CountdownAlarmDurationSharedRepository
import com.zalravan.ut_app.utalarm.ui.sharedrepository.SettingsPrefDataSharedRepository
import com.zalravan.ut_app.utalarm.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : ComponentActivity() {
    // Set by runStartupChecks and read by MainActivityContent.
    val isInitialSetupCompleted = mutableStateOf(false)
    /**
     * These dialog flags start false and only runStartupChecks sets them, so no dialog can appear
     * before those checks finish.
     */
    val isShowRateAppDialog = mutableStateOf(false)
    val isShowReleaseNoteSheet = mutableStateOf(false)
    val isShowPremiumRecommendDialog = mutableStateOf(false)
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var startupChecks: Deferred<Unit>

    /**
     * Created once and reused, so CountdownAlarmDurationModel and DynamicRingTimeModel receive the
     * same repository instance, while each SettingsViewModel gets a new
     * SettingsPrefDataSharedRepository.
     */
    private val countdownAlarmDurationSharedRepository by lazy { CountdownAlarmDurationSharedRepository(applicationContext) }

    // The view models' own factories build them, as Hilt would.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = object : ViewModelProvider.Factory {
            // Any class not matched below ends in IllegalArgumentException carrying its name, so a
            // new view model needs its own branch before it is requested.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
                SettingsViewModel::class.java ->
                    SettingsViewModel_Factory.newInstance(application, SettingsPrefDataSharedRepository(applicationContext))
                CountdownAlarmDurationModel::class.java ->
                    CountdownAlarmDurationModel_Factory.newInstance(application, countdownAlarmDurationSharedRepository)
                DynamicRingTimeModel::class.java ->
                    DynamicRingTimeModel_Factory.newInstance(application, countdownAlarmDurationSharedRepository)
                RemainingTimeModel::class.java -> RemainingTimeModel(application)
                NormalAlarmDetailListModel::class.java -> NormalAlarmDetailListModel(application)
                else -> throw IllegalArgumentException(modelClass.name)
            } as T
        }

    /**
     * True on the first launch that the launch log records, once the startup checks have run.
     */
    suspend fun isFirstLaunch(): Boolean {
        startupChecks.await()
        // runStartupChecks logs the current launch before the await returns, so the very first
        // launch gives a total of 1 and returns true; a null total counts as 0 and also returns
        // true. A run redirected to the introduction logs nothing.
        return (DatabaseProvider.getDatabase(this).launchLogDao().getTotalLaunchCount() ?: 0) <= 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before setContent so the first composition already sees the stored value;
        // runStartupChecks may later set it to true after migrating old data.
        isInitialSetupCompleted.value = SharedPrefs.isInitialSetupCompleted(this)

        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            AppTheme {
                MainActivityContent(this)()
            }
        }

        // Runs in lifecycleScope, so it is cancelled with the activity; the Deferred is kept so
        // that isFirstLaunch can await it.
        startupChecks = lifecycleScope.async {
            runStartupChecks(this@MainActivity, this@MainActivity, isInitialSetupCompleted, isShowRateAppDialog, isShowReleaseNoteSheet, isShowPremiumRecommendDialog)
        }

        Firebase.initialize(context = this)
        Firebase.appCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
        RemoteConfigService.fetchAndActivate(this)

        if (!PlanStatusService.hasPremiumAccess(this)) {
            // 無料プランで使えない並び順が設定されている場合は既定の並び順に戻す
            if (SharedPrefs.getNormalAlarmSortBy(this) !in setOf(0, 1)) {
                // For example, a stored value of 2 becomes 1, while 0 and 1 are kept.
                SharedPrefs.setNormalAlarmSortBy(this, 1)
            }

            AdMobService.showConsentFormAndInitSdk(this)
        }
    }

    /**
     * Runs on every return to the foreground, not only at launch; each guard below returns early,
     * and only when all of them pass is one full-screen ad tried, with interstitial taking
     * priority over app-open.
     */
    override fun onStart() {
        super.onStart()

        // プレミアムユーザーの場合は広告を表示しない
        if (PlanStatusService.hasPremiumAccess(this)) {
            return
        }

        // ディスプレイがロックされている場合は広告を表示しない
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (keyguardManager.isKeyguardLocked) {
            return
        }

        // デバイスのロックが解除されていない場合は広告を表示しない
        val userManager = getSystemService(Context.USER_SERVICE) as UserManager
        if (!userManager.isUserUnlocked) {
            return
        }

        if (!SharedPrefs.isFullScreenAdAllowed(this)) {
            return
        }

        if (AdMobService.isInterstitialAdAllowed()) {
            checkAndShowInterstitialAdIfAvailable()
        } else {
            checkAndShowOpenAdIfAvailable()
        }
    }

    override fun onStop() {
        super.onStop()

        // プレミアムユーザーの場合は広告を表示しない
        if (PlanStatusService.hasPremiumAccess(this)) {
            return
        }

        AdMobService.unrestrictBannerAd()
    }

    private fun checkAndShowInterstitialAdIfAvailable() {
        AdMobService.showInterstitialAdIfAvailable(this)
    }

    private fun checkAndShowOpenAdIfAvailable() {
        val launchLogDao = DatabaseProvider.getDatabase(this).launchLogDao()
        val registrationDao = DatabaseProvider.getDatabase(this).registrationDao()

        CoroutineScope(Dispatchers.Main).launch {
            // 合計起動回数を取得する
            val totalLaunchCount = launchLogDao.getTotalLaunchCount()
            // アプリの起動直後以外はオープン広告を表示しない
            // ※ 前回オープン広告を表示した時と同じ起動回数の場合は起動直後以外のため表示しない
            if (totalLaunchCount == SharedPrefs.getTotalLaunchCountWhenAppOpenAdLastShown(this@MainActivity)) {
                // Example: if the app-open ad was last shown at a total of 7 and the activity
                // starts again without a new launch being logged, the total is still 7 and no ad
                // is shown; after a relaunch it is 8 and the check passes.
                return@launch
            }
            // 実行中の登録が1つでもある場合はオープン広告を表示しない
            val runningRegistrations = registrationDao.getRegistrationsByStatus(RegistrationStatus.ServiceRunning)
            if (runningRegistrations.isNotEmpty()) {
                return@launch
            }
            AdMobService.showAppOpenAdIfAvailable(
                activity = this@MainActivity,
                totalLaunchCount = totalLaunchCount
            )
        }
    }
}
