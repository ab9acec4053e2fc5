/*
 * Runs the consent check first and starts the ads SDK only when consent lets ads be requested,
 * from either entry method. initSdk does its work at most once per process, then builds the banner
 * and loads one interstitial and one app open ad. Each full-screen ad is held in a field until
 * shown, cleared before showing, and reloaded from its callback whether it is dismissed or fails
 * to show. A dismissal sets the restriction that blocks both banner and interstitials, and only
 * unrestrictBannerAd lifts it. The saved consent information also backs the privacy options status
 * and form.
 */
package com.zalravan.ut_app.utalarm.service

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Consent (UMP) and ads (AdMob) for users without premium access: the SDK starts only once consent
 * allows ad requests. After a full-screen ad is closed, the banner and further interstitials are
 * held back until the activity leaves the screen ([unrestrictBannerAd]).
 */
object AdMobService {
    private const val TAG = "AdMobService"

    /**
     * Both the early check and the consent callback in showConsentFormAndInitSdk can reach
     * initSdk; this flag lets only the first call through.
     */
    private val isSdkInitialized = AtomicBoolean(false)
    private var consentInformation: ConsentInformation? = null

    /**
     * Holds a loaded interstitial not yet shown; null before loading ends, after a failed load,
     * and from the moment it is shown until its reload ends.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Same life cycle as interstitialAd, for the app open ad.
     */
    private var appOpenAd: AppOpenAd? = null

    /**
     * Starts false; true from a full-screen ad's dismissal until unrestrictBannerAd, exposed
     * read-only through isBannerAdRestricted.
     */
    private val _isBannerAdRestricted = MutableLiveData(false)
    val isBannerAdRestricted: LiveData<Boolean> = _isBannerAdRestricted

    /** The one banner view, made when the SDK starts; AdMobBanner moves it between layouts. */
    lateinit var bannerAdView: AdView
        /**
         * Assigned only in initSdk, so reading it before the SDK has started throws; check
         * isBannerAdViewInitialized first.
         */
        private set

    /** False until the SDK has started (consent allowing ads): the banner has no view before. */
    fun isBannerAdViewInitialized(): Boolean = this::bannerAdView.isInitialized

    // 同意フォームを必要に応じて表示し、広告のリクエストが許可されていればSDKを初期化する
    fun showConsentFormAndInitSdk(activity: Activity) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        this.consentInformation = consentInformation
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                // Runs once the consent information is updated; the form appears only when the
                // platform requires it, and ads start if consent then allows requests, even when
                // the form reported an error.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { formError ->
                    formError?.let { Log.w(TAG, "${it.errorCode}: ${it.message}") }
                    if (consentInformation.canRequestAds()) {
                        initSdk(activity)
                    }
                }
            },
            { formError -> Log.w(TAG, "${formError.errorCode}: ${formError.message}") }
        )
        // Consent given in an earlier session allows ads before the update above answers.
        if (consentInformation.canRequestAds()) {
            initSdk(activity)
        }
    }

    // フォームを表示せずに、既に得ている同意の範囲でSDKを初期化する
    fun initSdkWithConsent(activity: Activity) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        this.consentInformation = consentInformation
        if (consentInformation.canRequestAds()) {
            initSdk(activity)
        }
    }

    private fun initSdk(activity: Activity) {
        // compareAndSet checks and marks in one step, so two calls cannot both go on; a return
        // here leaves the existing banner and ads untouched.
        if (!isSdkInitialized.compareAndSet(false, true)) {
            return
        }
        // The banner and ads kept in this object are built with the application context, not the
        // activity; only the banner width is measured on the activity.
        val context = activity.applicationContext
        MobileAds.initialize(context)
        bannerAdView = AdView(context).apply {
            setAdSize(getAdaptiveBannerAdSize(activity))
            adUnitId = context.getString(R.string.admob_banner_unit_id)
            loadAd(AdRequest.Builder().build())
        }
        loadInterstitialAd(context)
        loadAppOpenAd(context)
    }

    private fun loadInterstitialAd(context: Context) {
        InterstitialAd.load(
            context,
            context.getString(R.string.admob_interstitial_unit_id),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                // The parameter shadows the property, hence the qualified name.
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    this@AdMobService.interstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // No parameter shadows the name here, so this clears the object's property.
                    interstitialAd = null
                    Log.i(TAG, "Interstitial ad not loaded: ${loadAdError.message}")
                }
            }
        )
    }

    private fun loadAppOpenAd(context: Context) {
        AppOpenAd.load(
            context,
            context.getString(R.string.admob_app_open_ad_unit_id),
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    this@AdMobService.appOpenAd = appOpenAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    appOpenAd = null
                    Log.i(TAG, "App open ad not loaded: ${loadAdError.message}")
                }
            }
        )
    }

    // インタースティシャル広告が読み込み済みで、全画面広告を閉じた直後でなければ表示できる
    fun isInterstitialAdAllowed(): Boolean {
        // != true treats a null LiveData value as unrestricted.
        return interstitialAd != null && _isBannerAdRestricted.value != true
    }

    fun showInterstitialAdIfAvailable(activity: Activity) {
        val ad = interstitialAd ?: return
        // Cleared before showing, so a second call before the ad closes shows nothing; the field
        // is filled again only by the reload in the callback.
        interstitialAd = null
        ad.fullScreenContentCallback = fullScreenContentCallback { loadInterstitialAd(activity.applicationContext) }
        ad.show(activity)
    }

    /**
     * Shows a loaded app open ad and records the launch count it was shown at, so that the same
     * launch never shows a second one.
     */
    fun showAppOpenAdIfAvailable(activity: Activity, totalLaunchCount: Int?) {
        val ad = appOpenAd ?: return
        appOpenAd = null
        // A null launch count still shows the ad but records nothing.
        if (totalLaunchCount != null) {
            SharedPrefs.setTotalLaunchCountWhenAppOpenAdLastShown(activity, totalLaunchCount)
        }
        ad.fullScreenContentCallback = fullScreenContentCallback { loadAppOpenAd(activity.applicationContext) }
        ad.show(activity)
    }

    // 全画面広告を閉じた後はバナーを止め、読み込み直す
    private fun fullScreenContentCallback(reload: () -> Unit) = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            // Only a dismissal restricts; an ad that failed to show just reloads.
            _isBannerAdRestricted.value = true
            reload()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            Log.w(TAG, "Full-screen ad not shown: ${adError.message}")
            reload()
        }
    }

    fun unrestrictBannerAd() {
        _isBannerAdRestricted.value = false
    }

    // 画面幅に合わせたアンカー型アダプティブバナーのサイズ
    fun getAdaptiveBannerAdSize(context: Context): AdSize {
        val displayMetrics = context.resources.displayMetrics
        // The adaptive size takes its width in dp: a 1080 px wide screen at density 2.625 gives
        // 411 dp after truncation.
        val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }

    fun isPrivacyOptionsRequirementStatusRequired(): Boolean {
        // Null consent information compares unequal to REQUIRED, so this is false before either
        // entry method has run.
        return consentInformation?.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
    }

    fun showPrivacyOptionsForm(activity: Activity) {
        // Form errors are only logged; nothing else here reads the consent state again.
        UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
            formError?.let { Log.w(TAG, "${it.errorCode}: ${it.message}") }
        }
    }
}
