/*
 * Creates, reads, edits and deletes normal alarms in the Room database. Each alarm row is paired
 * with one detail row, found by alarm type and alarm id, and that detail points at a sound row
 * that other details may share. Every write runs inside withTransaction, so the sound
 * lookup-or-insert and the alarm and detail writes commit together or roll back together. Sounds
 * are matched by content, so a draft whose content equals a stored sound reuses that sound's id.
 * The bulk read pairs the three tables in memory; if an alarm has no unique detail or sound, it
 * uploads a JSON snapshot of all three tables and device state, then rethrows.
 */
package com.zalravan.ut_app.utalarm.service

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.os.PowerManager
import androidx.room.withTransaction
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.zalravan.ut_app.utalarm.dataclass.AlarmDetailAndSoundRecordReport
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.AlarmDetail
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.room.entity.Sound
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefMigrationHelper
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.util.AppUtil
import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets
import java.time.Instant
import java.util.UUID

/**
 * Holds no state between calls; each method gets the database from DatabaseProvider each time it
 * runs.
 */
object AlarmDetailService {

    /**
     * Adds a new alarm, always enabled, with the draft's time and weekdays, plus its detail row.
     * The caller supplies the uuid, and the draft's own id is not read here.
     */
    suspend fun insertNormalAlarmDetail(
        context: Context,
        uuid: String,
        draftNormalAlarmData: DraftNormalAlarmData
    ) {
        val database = DatabaseProvider.getDatabase(context)
        // The alarm has to be inserted before the detail, because the generated row id it returns
        // becomes the detail's alarmId.
        database.withTransaction {
            val normalAlarmDao = database.normalAlarmDao()
            val alarmDetailDao = database.alarmDetailDao()
            val soundDao = database.soundDao()

            // 同じ内容の音声あれば取得、なければ追加
            val existingSound = soundDao.getByContent(draftNormalAlarmData.soundContent)

            // insertされた場合insertしたsoundデータのidが帰る
            val soundId =
                existingSound?.id ?: soundDao.insert(
                    Sound(
                        type = draftNormalAlarmData.soundType,
                        name = draftNormalAlarmData.soundName,
                        content = draftNormalAlarmData.soundContent,
                        createdAt = Instant.now().toEpochMilli()
                    )
                )

            // 通常のアラームを追加
            val insertedNormalAlarmId = normalAlarmDao.insert(
                NormalAlarm(
                    0L,
                    uuid,
                    hourOfDay = draftNormalAlarmData.hourOfDay,
                    minute = draftNormalAlarmData.minute,
                    weekdayFlags = draftNormalAlarmData.weekdayFlags,
                    enabled = true,
                    createdAt = Instant.now().toEpochMilli()
                )
            )

            // アラームの設定詳細を追加
            alarmDetailDao.insert(
                AlarmDetail(
                    id = 0,
                    alarmType = AlarmType.Normal,
                    alarmId = insertedNormalAlarmId,
                    soundId = soundId,
                    volume = draftNormalAlarmData.volume,
                    snoozeSeconds = draftNormalAlarmData.snoozeSeconds,
                    autoStopSeconds = draftNormalAlarmData.autoStopSeconds,
                    graduallyIncreaseVolumeSeconds = draftNormalAlarmData.graduallyIncreaseVolumeSeconds,
                    earphoneNotConnectedBehaviour = draftNormalAlarmData.earphoneNotConnectedBehaviour,
                    vibrate = draftNormalAlarmData.vibrate,
                    name = draftNormalAlarmData.name
                )
            )
        }
    }

    /**
     * Edits the alarm whose id is draftNormalAlarmData.id. On the alarm row only hour, minute,
     * weekdays and enabled change, while the detail row is replaced in full. If the draft's sound
     * content is new, a sound row is added and the detail is pointed at it.
     */
    suspend fun updateNormalAlarmDetail(
        context: Context,
        draftNormalAlarmData: DraftNormalAlarmData
    ) {
        val database = DatabaseProvider.getDatabase(context)
        database.withTransaction {
            val normalAlarmDao = database.normalAlarmDao()
            val alarmDetailDao = database.alarmDetailDao()
            val soundDao = database.soundDao()

            // 同じ内容の音声あれば取得、なければ追加
            val existingSound = soundDao.getByContent(draftNormalAlarmData.soundContent)

            // insertされた場合insertしたsoundデータのidが帰る
            val soundId =
                existingSound?.id ?: soundDao.insert(
                    Sound(
                        type = draftNormalAlarmData.soundType,
                        name = draftNormalAlarmData.soundName,
                        content = draftNormalAlarmData.soundContent,
                        createdAt = Instant.now().toEpochMilli()
                    )
                )

            // idが一致するアラームを更新
            val normalAlarmId = draftNormalAlarmData.id
            // The detail must be read first because its primary key is needed for the update. If
            // no Normal detail exists for this id, the !! throws and the transaction also discards
            // any sound inserted above.
            val existingAlarmDetail = alarmDetailDao.getByAlarmTypeAndAlarmId(
                AlarmType.Normal,
                normalAlarmId
            )!!
            // Carrying the stored primary key into the new AlarmDetail makes the update target the
            // row already tied to this alarm.
            val alarmDetailId = existingAlarmDetail.id

            // Saving an edit always turns the alarm back on, whatever enabled was before.
            normalAlarmDao.updateEditableItemsById(
                hourOfDay = draftNormalAlarmData.hourOfDay,
                minute = draftNormalAlarmData.minute,
                weekdayFlags = draftNormalAlarmData.weekdayFlags,
                enabled = true,
                id = normalAlarmId
            )
            // Every column comes from the draft, so any draft value overwrites what was stored,
            // including name and vibrate.
            alarmDetailDao.update(
                AlarmDetail(
                    id = alarmDetailId,
                    alarmType = AlarmType.Normal,
                    alarmId = normalAlarmId,
                    soundId = soundId,
                    volume = draftNormalAlarmData.volume,
                    snoozeSeconds = draftNormalAlarmData.snoozeSeconds,
                    autoStopSeconds = draftNormalAlarmData.autoStopSeconds,
                    graduallyIncreaseVolumeSeconds = draftNormalAlarmData.graduallyIncreaseVolumeSeconds,
                    earphoneNotConnectedBehaviour = draftNormalAlarmData.earphoneNotConnectedBehaviour,
                    vibrate = draftNormalAlarmData.vibrate,
                    name = draftNormalAlarmData.name
                )
            )
        }
    }

    /**
     * Reads one alarm with its detail and sound as three separate queries, outside any
     * transaction.
     */
    suspend fun getNormalAlarmDetail(context: Context, normalAlarmId: Long): NormalAlarmDetail {
        val database = DatabaseProvider.getDatabase(context)
        val normalAlarmDao = database.normalAlarmDao()
        val alarmDetailDao = database.alarmDetailDao()
        val soundDao = database.soundDao()

        val alarm = normalAlarmDao.getById(normalAlarmId)!!
        // A missing alarm, detail or sound row throws here.
        val alarmDetail = alarmDetailDao.getByAlarmTypeAndAlarmId(AlarmType.Normal, normalAlarmId)!!
        // The sound is reached only through the detail's soundId, so the detail has to be loaded
        // first.
        val sound = soundDao.getById(alarmDetail.soundId)!!

        return NormalAlarmDetail(
            alarmDetail = alarmDetail,
            normalAlarm = alarm,
            sound = sound
        )
    }

    // AlarmDetailまたはSoundが見つからない際に呼び出す
    private suspend fun reportAlarmDetailAndSoundRecord(
        context: Context,
        allNormalAlarm: List<NormalAlarm>,
        allAlarmDetail: List<AlarmDetail>,
        allSound: List<Sound>
    ) {
        // Gathers the app version, the lowest build number in the launch log, an old preference
        // flag, device model, SDK level, and power and lock state, together with the full row
        // lists passed in. If the launch log is empty, minBy throws and nothing is uploaded.
        val launchLogDao = DatabaseProvider.getDatabase(context).launchLogDao()
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // isIgnoringBatteryOptimizations is true when the app is exempt, so the report stores its
        // negation. For example, an exempt app gives isBatteryOptimizationEnabled = false.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Keys are written in snake_case and null fields are kept as explicit nulls. For example,
        // firstInstalledVersionCode is written as first_installed_version_code.
        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls()
            .create()

        // レポートデータをJSONに変換
        val json = gson.toJson(
            AlarmDetailAndSoundRecordReport(
                versionCode = AppUtil.getVersionCode(context).toInt(),
                firstInstalledVersionCode = launchLogDao.getAll()
                    .minBy { it.buildNumber }.buildNumber, // 一番小さいバージョンすなわち、データ追加より前のバージョンを取得
                migrateFromVersion1 = SharedPrefMigrationHelper.getOldDataPrefs(
                    context
                ).getBoolean(
                    "isAlreadyAgreedPolicyAfter160",
                    false
                ),  // 1.6.0 から プライバシーポリシーオプトイン
                deviceModel = Build.MODEL,
                osType = "android",
                osVersion = Build.VERSION.SDK_INT.toString(),
                isBatteryOptimizationEnabled = !powerManager.isIgnoringBatteryOptimizations(context.packageName),
                isDeviceLocked = keyguardManager.isKeyguardLocked,
                isDozeMode = powerManager.isDeviceIdleMode,
                sentAt = Instant.now().toEpochMilli(),
                normalAlarms = allNormalAlarm,
                alarmDetails = allAlarmDetail,
                sounds = allSound
            )
        )
        // レポートデータからInputStreamを作成
        val inputStream = ByteArrayInputStream(json.toByteArray(StandardCharsets.UTF_8))
        // A random UUID gives each report its own object name under the same folder.
        val filename =
            "AlarmDetailAndSoundRecordReport/${UUID.randomUUID()}.json"

        CloudStorageService.uploadFromInputStream(filename, inputStream)
    }

    /**
     * Loads every alarm, detail and sound once and joins them in memory, keeping the order in
     * which normalAlarmDao.getAll returns alarms. Every alarm needs exactly one Normal detail with
     * a matching alarmId, and that detail's soundId must match exactly one sound. Otherwise single
     * throws, NoSuchElementException for none or IllegalArgumentException for several, and the
     * whole call fails with no partial list. For example, two Normal details with alarmId 5 make
     * alarm 5 throw.
     */
    suspend fun getAllNormalAlarmDetail(context: Context): List<NormalAlarmDetail> {
        val database = DatabaseProvider.getDatabase(context)
        val normalAlarmDao = database.normalAlarmDao()
        val alarmDetailDao = database.alarmDetailDao()
        val soundDao = database.soundDao()

        // These three reads are separate queries, not one transaction, so the lists are taken at
        // slightly different moments.
        val allNormalAlarm = normalAlarmDao.getAll()
        val allAlarmDetail = alarmDetailDao.getAll()
        val allSound = soundDao.getAll()

        // map is inline, so the suspending report call is allowed inside this lambda.
        return allNormalAlarm.map {
            // The alarm is copied out of it because the single lambdas below bring in their own
            // it.
            val alarm = it
            val alarmDetail = try {
                allAlarmDetail.single { item ->
                    item.alarmType == AlarmType.Normal && item.alarmId == alarm.id
                } // AlarmTypeが通常かつalarmIdがnormalAlarmのidと一致するAlarmDetailデータはちょうど1つ
            } catch (e: Exception) {
                // The full lists are reported, not just the failing alarm, so the uploaded file
                // shows the whole state. If reporting throws, that exception propagates instead of
                // e.
                reportAlarmDetailAndSoundRecord(context, allNormalAlarm, allAlarmDetail, allSound)
                throw e
            }
            val sound = try {
                // Here it is a Sound, so the comparison is against the detail's soundId.
                allSound.single { it.id == alarmDetail.soundId } // idが一致する音声データはちょうど1つ
            } catch (e: Exception) {
                reportAlarmDetailAndSoundRecord(context, allNormalAlarm, allAlarmDetail, allSound)
                throw e
            }
            NormalAlarmDetail(
                alarmDetail = alarmDetail,
                normalAlarm = alarm,
                sound = sound
            )
        }
    }

    /**
     * Removes the alarm row and its Normal detail in one transaction. The referenced sound is left
     * alone here, since other details may use it.
     */
    suspend fun deleteNormalAlarmWithDetail(context: Context, normalAlarmId: Long) {
        val database = DatabaseProvider.getDatabase(context)
        database.withTransaction {
            val normalAlarmDao = database.normalAlarmDao()
            val alarmDetailDao = database.alarmDetailDao()

            normalAlarmDao.deleteById(normalAlarmId)
            alarmDetailDao.deleteByAlarmTypeAndAlarmId(AlarmType.Normal, normalAlarmId)
        }
    }


    /**
     * Overwrites every detail row, of any alarm type, with the current defaults from SharedPrefs.
     * All of them are pointed at one sound, found or added from the preferred sound content. Each
     * row keeps its id, alarmType and alarmId, and its name is cleared to an empty string.
     */
    suspend fun resetAlarmDetailToCurrentDefault(context: Context) {
        val database = DatabaseProvider.getDatabase(context)
        database.withTransaction {
            val alarmDetailDao = database.alarmDetailDao()
            val soundDao = database.soundDao()
            // SoundType.entries is indexed by the stored sound type; an out-of-range index throws
            // and rolls back the transaction.
            val soundContent = SharedPrefs.getSoundContent(context)

            // 同じ内容の音声あれば取得、なければ追加
            val existingSound = soundDao.getByContent(soundContent)

            // insertされた場合insertしたsoundデータのidが帰る
            val soundId =
                existingSound?.id ?: soundDao.insert(
                    Sound(
                        type = SoundType.entries[SharedPrefs.getSoundType(context)],
                        name = SharedPrefs.getSoundName(context),
                        content = SharedPrefs.getSoundContent(context),
                        createdAt = Instant.now().toEpochMilli()
                    )
                )

            // The list is read before the loop, and each row is then updated by its own statement
            // within the same transaction.
            val existingAlarmDetailList = alarmDetailDao.getAll()

            existingAlarmDetailList.forEach {
                // The snooze preference is in minutes and is converted to seconds, so 5 becomes
                // 300.
                alarmDetailDao.update(
                    AlarmDetail(
                        id = it.id,
                        alarmType = it.alarmType,
                        alarmId = it.alarmId,
                        soundId = soundId,
                        volume = SharedPrefs.getSoundVolumeIndex(context),
                        snoozeSeconds = SharedPrefs.getSnoozeMinute(context) * 60,
                        autoStopSeconds = SharedPrefs.getAutoStopSecond(context),
                        graduallyIncreaseVolumeSeconds = SharedPrefs.getGraduallyIncreaseVolumeSecond(
                            context
                        ),
                        earphoneNotConnectedBehaviour = SharedPrefs.getEarphoneNotConnectedBehaviour(
                            context
                        ),
                        vibrate = SharedPrefs.isVibrate(context),
                        name = ""
                    )
                )
            }
        }
    }
}
