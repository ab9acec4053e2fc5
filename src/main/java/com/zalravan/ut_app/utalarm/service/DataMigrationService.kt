/*
 * Runs three one-time repairs of stored settings and alarm data, each guarded by a SharedPrefs
 * flag so it is skipped once marked done. migrate runs them in a fixed order: it repairs the saved
 * device sound URI, converts the auto-stop minutes setting to seconds, then adds missing Sound and
 * AlarmDetail rows for users with old data. The third step reads preferences the first two may
 * have rewritten, so new AlarmDetail rows get the repaired sound content and the converted
 * auto-stop seconds.
 */
package com.zalravan.ut_app.utalarm.service

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.room.withTransaction
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.AlarmDetail
import com.zalravan.ut_app.utalarm.room.entity.Sound
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefMigrationHelper
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.util.SoundUtil
import java.time.Instant

object DataMigrationService {
    /**
     * An exception from any step stops the later steps; because each flag is set only when its
     * step finishes, unfinished steps run again on the next call.
     */
    suspend fun migrate(context: Context) {
        fixSoundContent46Bug(context)
        migrateToAutoStopSecond(context)
        fixOldDataMigration54Bug(context)
    }

    /**
     * 再生できなくなった SoundContent を修復する。
     */
    private suspend fun fixSoundContent46Bug(context: Context) {
        // DeviceMusicFileの場合のみ対応する。
        if (SharedPrefs.isSoundContent46BugFixed(context)) {
            return
        }
        // Only the device music file type is repaired; any other type is marked fixed at once so
        // this check is not repeated.
        if (SharedPrefs.getSoundType(context) != SoundType.DeviceMusicFile.ordinal) {
            SharedPrefs.setSoundContent46BugFixed(context, true)
            return
        }

        // もともと設定されているサウンドが再生できるなら、修復せずに修正済みとする。
        val soundType = SoundType.entries[SharedPrefs.getSoundType(context)]
        // Content that still plays is left unchanged.
        if (
            SoundUtil.isPlayableSound(
                context,
                soundType,
                SharedPrefs.getSoundContent(context)
            )
        ) {
            SharedPrefs.setSoundContent46BugFixed(context, true)
            return
        }

        // Permission が許可されている場合のみ修復する。
        if (!hasAudioAccessPermission(context)) {
            // The flag stays unset here, so the repair is tried again on a later migrate call,
            // when permission may have been granted.
            return
        }

        // The stored content is passed through SoundUtil.getUriStrFromData and the result
        // overwrites it before the step is marked done.
        val newUriStr = SoundUtil.getUriStrFromData(context, SharedPrefs.getSoundContent(context))
        SharedPrefs.setSoundContent(context, newUriStr)
        SharedPrefs.setSoundContent46BugFixed(context, true)
    }

    private fun hasAudioAccessPermission(context: Context): Boolean {
        // API 33 (TIRAMISU) and above check READ_MEDIA_AUDIO; older versions check
        // READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * "AutoStopMinute" の設定を "AutoStopSecond" に移行する。
     */
    private fun migrateToAutoStopSecond(context: Context) {
        if (SharedPrefs.isAutoStopSecondMigrationCompleted(context)) {
            return
        }

        // Only the listed minute values are converted, for example 5 becomes 300; any other value
        // leaves AutoStopSecond as it was, yet the migration is still marked complete and is never
        // retried.
        when (SharedPrefs.getAutoStopMinute(context)) {
            1 -> SharedPrefs.setAutoStopSecond(context, 60)
            2 -> SharedPrefs.setAutoStopSecond(context, 120)
            3 -> SharedPrefs.setAutoStopSecond(context, 180)
            5 -> SharedPrefs.setAutoStopSecond(context, 300)
            10 -> SharedPrefs.setAutoStopSecond(context, 600)
            30 -> SharedPrefs.setAutoStopSecond(context, 1800)
            60 -> SharedPrefs.setAutoStopSecond(context, 3600)
        }

        SharedPrefs.setAutoStopSecondMigrationCompleted(context, true)
    }

    /**
     * 旧データ移行で作成されなかった Sound と AlarmDetail を補う。移行対象外のユーザーは何もしない。
     */
    private suspend fun fixOldDataMigration54Bug(context: Context) {
        if (SharedPrefs.isOldDataMigration54BugFixedV2(context)) {
            return
        }

        // 旧データの規約同意フラグが無いユーザーは対象外なので、何もしない。
        if (!SharedPrefMigrationHelper.getOldDataPrefs(context).getBoolean("isAlreadyAgreedPolicyAfter160", false)) {
            SharedPrefs.setOldDataMigration54BugFixedV2(context, true)
            return
        }


        val db = DatabaseProvider.getDatabase(context)
        // All lookups and inserts run in one Room transaction, so a failure leaves no partial
        // rows, and because the flag stays unset the repair runs again.
        db.withTransaction {

            val normalAlarmDb = db.normalAlarmDao()
            val alarmDetailDb = db.alarmDetailDao()
            val soundDb = db.soundDao()

            // AlarmDetailが無いアラームはデータ移行に失敗しているので修復する。
            val noDetailNormalAlarmList = normalAlarmDb.getAll()
            noDetailNormalAlarmList.forEach { noDetailNormalAlarm ->

                // すでに作成されているかも知れないので確認して、なければ作成する。
                var soundId = soundDb.getByContent(SharedPrefs.getSoundContent(context))?.id
                if (soundId == null) {
                    soundId = soundDb.insert(
                        Sound(
                            type = SoundType.entries[SharedPrefs.getSoundType(context)],
                            name = SharedPrefs.getSoundName(context),
                            content = SharedPrefs.getSoundContent(context),
                            createdAt = Instant.now().toEpochMilli()
                        )
                    )
                }

                // すでに作成されているかも知れないので確認して、なければ作成する。
                if (alarmDetailDb.getByAlarmTypeAndAlarmId(
                        AlarmType.Normal,
                        noDetailNormalAlarm.id
                    ) == null
                ) {
                    // The snooze setting is stored in minutes and converted here, so 10 becomes
                    // 600. All other values come from the current global preferences.
                    alarmDetailDb.insert(
                        AlarmDetail(
                            id = 0L,
                            alarmType = AlarmType.Normal,
                            alarmId = noDetailNormalAlarm.id,
                            soundId = soundId,
                            volume = SharedPrefs.getSoundVolumeIndex(context),
                            snoozeSeconds = SharedPrefs.getSnoozeMinute(context) * 60,
                            autoStopSeconds = SharedPrefs.getAutoStopSecond(context),
                            graduallyIncreaseVolumeSeconds = SharedPrefs.getGraduallyIncreaseVolumeSecond(context),
                            earphoneNotConnectedBehaviour = SharedPrefs.getEarphoneNotConnectedBehaviour(context),
                            vibrate = SharedPrefs.isVibrate(context),
                            name = ""
                        )
                    )
                }
            }
        }

        // データ移行バグを修正済みとしてマークする。
        SharedPrefs.setOldDataMigration54BugFixedV2(context, true)
    }
}
