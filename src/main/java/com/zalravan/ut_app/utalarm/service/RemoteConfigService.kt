/*
 * Reads app settings from one FirebaseRemoteConfig instance: terms version info, update prompts,
 * purchase restrictions and the rate-app flag. Settings and defaults are applied in the object's
 * initializer the first time the object is used. fetchAndActivate either refreshes values from the
 * server or activates values already fetched. Each getter reads the values active at that moment,
 * falling back to the defaults. The three version checks share one rule: the app's version code is
 * flagged when it is at or below a start threshold, or when it appears in a comma-separated list.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context
import android.net.ConnectivityManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.zalravan.ut_app.utalarm.dataclass.TermVersionInfo
import com.zalravan.ut_app.utalarm.util.AppUtil
import com.zalravan.ut_app.utalarm.util.DeviceUtil

object RemoteConfigService {
    private const val tosVersionInfoKey = "tosVersionInfo"
    private const val ppVersionInfoKey = "ppVersionInfo"
    private const val startNotifyUpdateVersionKey = "startNotifyUpdateVersion"
    private const val specificNotifyUpdateVersionKey = "specificNotifyUpdateVersion"
    private const val startForceUpdateVersionKey = "startForceUpdateVersion"
    private const val specificForceUpdateVersionKey = "specificForceUpdateVersion"
    private const val showRateAppDialogKey = "showRateAppDialog"
    private const val startPurchaseForbiddenVersionKey = "startPurchaseForbiddenVersion"
    private const val specificPurchaseForbiddenVersionKey = "specificPurchaseForbiddenVersion"
    private const val purchaseEnabledKey = "purchaseEnabled"

    private val remoteConfig: FirebaseRemoteConfig

    init {
        // RemoteConfigの初期設定(1時間毎に更新する設定)
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // Both async calls return without being awaited, so a read made right after first use may
        // run before they take effect.
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                fetchTimeoutInSeconds = 16 //デフォルトが60なので、それより短くする
                // At most one server fetch happens per 3600 seconds; calls made within that window
                // use the cached values.
                minimumFetchIntervalInSeconds = 3600
            }
        )
        // 各項目の初期値を設定
        remoteConfig.setDefaultsAsync(
            mapOf(
                Pair(tosVersionInfoKey, "{\"currentVersion\":4}"),
                Pair(ppVersionInfoKey, "{\"currentVersion\":3}"),

                Pair(startNotifyUpdateVersionKey, 0),
                Pair(specificNotifyUpdateVersionKey, ""),
                Pair(startForceUpdateVersionKey, 0),
                Pair(specificForceUpdateVersionKey, ""),
                Pair(showRateAppDialogKey, false),

                Pair(startPurchaseForbiddenVersionKey, 84),
                Pair(specificPurchaseForbiddenVersionKey, ""),
                Pair(purchaseEnabledKey, false)
            )
        )
    }

    // RemoteConfigの更新をする
    fun fetchAndActivate(context: Context) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The returned Task is not awaited, so the getters see new values only after it completes,
        // which may be after this method returns. When offline, activate applies only values that
        // were fetched earlier but not yet activated.
        if(DeviceUtil.isDeviceOnline(connectivityManager)){
            // ネットにつながっていたらサーバーから最新のRemoteConfigを取得する
            remoteConfig.fetchAndActivate()
        } else {
            // ネットにつながっていなかったら取得済みのRemoteConfigを有効化する
            remoteConfig.activate()
        }
    }

    // 利用規約の情報を取得する
    val tosVersionInfo: TermVersionInfo get() {
        // The JSON string is parsed again on every read. Until fetched values are activated, the
        // default JSON set in init is what gets parsed.
        return TermVersionInfo.fromJson(remoteConfig.getString(tosVersionInfoKey))
    }

    // プライバシーポリシーの情報を取得する
    val ppVersionInfo: TermVersionInfo get() {
        return TermVersionInfo.fromJson(remoteConfig.getString(ppVersionInfoKey))
    }

    // 更新をすすめる必要があるかどうかを判定する
    fun isRequiresNotifyUpdate(context: Context): Boolean {
        val startNotifyUpdateVersion: Long = remoteConfig.getLong(startNotifyUpdateVersionKey)
        val specificNotifyUpdateVersionList = remoteConfig.getString(specificNotifyUpdateVersionKey).split(",")
        val currentAppVersion = AppUtil.getVersionCode(context)
        // Example: version code 50 with a threshold of 50 gives true. With a threshold of 40, it
        // is true only if the list contains "50", as in "48,50". Entries are not trimmed, so "48,
        // 50" does not match.
        return currentAppVersion <= startNotifyUpdateVersion
                || specificNotifyUpdateVersionList.contains(currentAppVersion.toString())
    }

    // 更新をする必要があるかどうかを判定する
    fun isRequiresForceUpdate(context: Context): Boolean {
        val startForceUpdateVersion: Long = remoteConfig.getLong(startForceUpdateVersionKey)
        val specificForceUpdateVersionList = remoteConfig.getString(specificForceUpdateVersionKey).split(",")
        val currentAppVersion = AppUtil.getVersionCode(context)
        // Uses the same rule as the notify check, but reads the force-update keys. A version can
        // pass both checks, and callers decide which one takes precedence.
        return currentAppVersion <= startForceUpdateVersion
                || specificForceUpdateVersionList.contains(currentAppVersion.toString())
    }

    // 購入機能を利用出来ないアプリバージョンかどうかを判定する
    fun isForbiddenPurchaseAppVersion(context: Context): Boolean {
        val startPurchaseForbiddenVersion: Long = remoteConfig.getLong(startPurchaseForbiddenVersionKey)
        val specificPurchaseForbiddenVersionList = remoteConfig.getString(specificPurchaseForbiddenVersionKey).split(",")
        val currentAppVersion = AppUtil.getVersionCode(context)
        // Uses the same threshold-or-list rule, but its default threshold is non-zero. Until
        // remote values override it, builds at or below that code are reported as forbidden.
        return currentAppVersion <= startPurchaseForbiddenVersion
                || specificPurchaseForbiddenVersionList.contains(currentAppVersion.toString())
    }

    // アプリの評価を促すダイアログを表示するかどうかを取得する
    val showRateAppDialog: Boolean get() {
        return remoteConfig.getBoolean(showRateAppDialogKey)
    }

    // 購入機能が有効かどうかを取得する
    fun getPurchaseEnabled(): Boolean {
        // Returns the default false until an activated remote value says otherwise.
        return remoteConfig.getBoolean(purchaseEnabledKey)
    }
}
