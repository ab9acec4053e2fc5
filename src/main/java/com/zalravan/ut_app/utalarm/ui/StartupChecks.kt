/*
 * Runs in a fixed order: legacy preference migration, data migration, a redirect to
 * IntroductionActivity when setup is unfinished, launch logging per build number, an integrity
 * check, and then the launch-count rules behind the dialog flags. Results reach the UI only
 * through the MutableState parameters that MainActivity owns.
 */
package com.zalravan.ut_app.utalarm.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.LaunchLog
import com.zalravan.ut_app.utalarm.service.DataIntegrityService
import com.zalravan.ut_app.utalarm.service.DataMigrationService
import com.zalravan.ut_app.utalarm.service.OldDataMigrationService
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.service.RemoteConfigService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefMigrationHelper
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.util.AppUtil
import com.zalravan.ut_app.utalarm.util.ReleaseNoteUtil
import java.time.Instant

suspend fun runStartupChecks(
    context: Context,
    activity: MainActivity,
    isInitialSetupCompleted: MutableState<Boolean>,
    isShowRateAppDialog: MutableState<Boolean>,
    isShowReleaseNoteSheet: MutableState<Boolean>,
    isShowPremiumRecommendDialog: MutableState<Boolean>,
) {

    // 旧バージョンのPrefsからのデータ移行
    if (!SharedPrefs.isDataMigrationCompleted(context)) {
        val oldDataPrefs = SharedPrefMigrationHelper.getOldDataPrefs(context)
        val isAlreadyAgreedPolicyAfter160 = oldDataPrefs.getBoolean("isAlreadyAgreedPolicyAfter160", false)
        // Only users who had agreed to the policy in the old data are migrated, and setting the
        // in-memory flag keeps the check below from redirecting them.
        if (isAlreadyAgreedPolicyAfter160) {
            OldDataMigrationService.migrate(context)
            SharedPrefs.setInitialSetupCompleted(context, true)
            isInitialSetupCompleted.value = true
            SharedPrefs.setShowMigrationDialog(context, true)
            SharedPrefs.setDataMigrationCompleted(context, true)
        } else {
            // Marked complete on both branches, so the old preferences are checked at most once.
            SharedPrefs.setDataMigrationCompleted(context, true)
        }
    }

    // データ移行
    DataMigrationService.migrate(context)

    // 初回セットアップが完了していない場合はIntroductionActivityに遷移
    if (!isInitialSetupCompleted.value) {
        val intent = Intent(context, IntroductionActivity::class.java)
        // NEW_TASK with CLEAR_TASK clears the task so that Back does not return here, and the
        // return skips launch logging for that launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()
        return
    }

    val launchLogDao = DatabaseProvider.getDatabase(context).launchLogDao()

    // アプリを起動したことを記録
    val currentVersionCode = AppUtil.getVersionCode(context).toInt()
    // One row per build number: the first launch of a build inserts a count of 1 with equal first
    // and last timestamps, and each later launch of that build increments the count.
    val launchLog = launchLogDao.getLaunchLogByBuildNumber(buildNumber = currentVersionCode)
    if (launchLog == null) {
        val now = Instant.now().toEpochMilli()
        launchLogDao.insert(
            LaunchLog(
                id = 0,
                buildNumber = currentVersionCode,
                launchCount = 1,
                firstLaunchedAt = now,
                lastLaunchedAt = now,
            )
        )
    } else {
        launchLogDao.update(
            buildNumber = currentVersionCode,
            launchCount = launchLog.launchCount + 1,
            lastLaunchedAt = Instant.now().toEpochMilli(),
        )
    }

    // データの不整合を確認する
    DataIntegrityService.check(context)

    // 合計起動回数を取得
    val totalLaunchCount = launchLogDao.getTotalLaunchCount() ?: 0

    // レビュー依頼ダイアログの表示判定
    // リモートコンフィグの設定に基づいて判断する
    isShowRateAppDialog.value = !SharedPrefs.isNeverShowRateAppDialog(context) && RemoteConfigService.showRateAppDialog && totalLaunchCount >= 30 && totalLaunchCount % 5 == 0

    // リリースノートの表示判定
    isShowReleaseNoteSheet.value = ReleaseNoteUtil.showReleaseNote(context)

    // プレミアムプランの年額プランの価格をキャッシュ
    val packages = PlanStatusService.fetchRevenuecatPackages()
    // The rate-app dialog is offered at totals 30, 35, 40 and so on, and the premium dialog at 12,
    // 22, 32 and so on, each only while its other conditions hold.
    val yearlyPackage = packages?.yearlyPackage
    PlanStatusService.yearlyPriceCache = yearlyPackage?.product?.price
    // プレミアムプラン推奨ダイアログの表示判定
    isShowPremiumRecommendDialog.value = !PlanStatusService.hasPremiumAccess(context) && !SharedPrefs.isNeverShowPremiumRecommendDialog(context) && RemoteConfigService.getPurchaseEnabled() && !RemoteConfigService.isForbiddenPurchaseAppVersion(context) && totalLaunchCount >= 12 && totalLaunchCount % 10 == 2

    // 起動回数が9回目以降の場合はフルスクリーン広告の表示を許可する
    if (totalLaunchCount > 8 && !SharedPrefs.isFullScreenAdAllowed(context)) {
        // The total must exceed 8, so this first applies on the ninth counted launch; the flag is
        // only ever set to true here.
        SharedPrefs.setFullScreenAdAllowed(context, true)
    }
}
