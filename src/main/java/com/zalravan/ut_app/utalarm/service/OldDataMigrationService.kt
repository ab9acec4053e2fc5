/*
 * Moves an older app format into current storage: old alarms are read from a SQLite table and
 * their broadcasts cancelled, then old setting and data SharedPreferences are translated into
 * SharedPrefs keys, and finally each old alarm becomes a Room NormalAlarm plus AlarmDetail. Order
 * matters, because migrateDatabase reads the sound, volume, snooze, auto-stop, earphone and
 * vibration values that the two preference steps have just written. The old alarm list is read
 * once and shared by the cancel step and the database step. Restored countdown alarms and enabled
 * normal alarms are scheduled again through ScheduleService.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context
import android.media.AudioManager
import android.os.Build
import androidx.room.withTransaction
import com.zalravan.ut_app.utalarm.dataclass.OldAlarmData
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.olddb.OldDatabaseHelper
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.AlarmDetail
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.room.entity.Sound
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefHelper
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefMigrationHelper
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.util.DefaultUtil
import com.zalravan.ut_app.utalarm.util.DeviceUtil
import com.zalravan.ut_app.utalarm.util.SoundUtil
import java.time.Instant
import java.util.UUID

object OldDataMigrationService {

    /**
     * Entry point; it is suspend because the Room transaction in migrateDatabase suspends.
     */
    suspend fun migrate(context: Context) {
        // Cancel old format alarms.
        AlarmManagerService.cancel(context, 100L)
        // The list must be read before cancelling so each old requestCode can be cancelled; the
        // same list is later handed to migrateDatabase.
        val oldAlarmDataList = getOldAlarmDataList(context)
        oldAlarmDataList.forEach {
            AlarmManagerService.cancel(context, it.requestCode)
        }
        // On Android 14 and newer, cancelAll is called as well, after the per-requestCode cancels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            AlarmManagerService.cancelAll(context)
        }

        // Settings first, then data prefs, then the database, since the database step reads values
        // that both preference steps write.
        migrateSettingPref(context)
        migrateDataPref(context)
        migrateDatabase(context, oldAlarmDataList)
    }

    /**
     * Old settings stored numbers as strings, so each is read with getString and parsed; a stored
     * value that is not an integer makes toInt throw NumberFormatException and stops the
     * migration.
     */
    private suspend fun migrateSettingPref(context: Context) {
        val earphoneNotConnected = SharedPrefMigrationHelper.getOldSettingPrefs(context)
            .getString("earphone_not_connected", "10")!!.toInt()
        // The old value 10 maps to behaviour 0 and any other value maps to 1, e.g. "10" gives 0
        // and "5" gives 1.
        SharedPrefs.setEarphoneNotConnectedBehaviour(
            context,
            if (earphoneNotConnected == 10) 0
            else 1
        )

        val snoozeMinute = SharedPrefMigrationHelper.getOldSettingPrefs(context)
            .getString("snooze_duration", "5")!!.toInt()
        SharedPrefs.setSnoozeMinute(context, snoozeMinute)

        val autoStopMinute = SharedPrefMigrationHelper.getOldSettingPrefs(context)
            .getString("auto_stop", "5")!!.toInt()
        // The old value is in minutes, so it is converted to seconds, e.g. "5" becomes 300.
        val autoStopSecond = autoStopMinute * 60
        SharedPrefs.setAutoStopSecond(context, autoStopSecond)
        // The completion flag is set right after the seconds value is written.
        SharedPrefs.setAutoStopSecondMigrationCompleted(context, true)

        val graduallyIncreaseVolumeSecond = SharedPrefMigrationHelper.getOldSettingPrefs(context)
            .getString("gradually_increase_volume", "0")!!.toInt()
        SharedPrefs.setGraduallyIncreaseVolumeSecond(context, graduallyIncreaseVolumeSecond)

        // Both boolean moves pass false for forceDeleteForOldKey, unlike the long and int moves in
        // migrateDataPref, which pass true.
        SharedPrefMigrationHelper.migrateBoolean(
            context,
            oldKey = "timer_vibration",
            newKey = "VIBRATE_ENABLED",
            defaultValue = false,
            forceDeleteForOldKey = false
        )

        SharedPrefMigrationHelper.migrateBoolean(
            context,
            oldKey = "24_hour_format",
            newKey = "24_HOUR_FORMAT_ENABLED",
            defaultValue = false,
            forceDeleteForOldKey = false
        )
    }

    /**
     * Translates the old data preferences: sound choice, volume, a running countdown, list sort,
     * countdown duration, tab index and rate-app state.
     */
    private suspend fun migrateDataPref(context: Context) {
        val oldSoundType = SharedPrefMigrationHelper.getOldDataPrefs(context).getInt(
            "currentSoundType", -1
        )
        // Old codes map as follows: 0 or a missing key (-1) gives in-app sound, 1 device music, 2
        // system alarm sound and 3 ringtone; any other code writes no sound type, name or content.
        when (oldSoundType) {
            0, -1 -> {
                SharedPrefs.setSoundType(context, SoundType.InAppSound.ordinal)
                // The old in-app title, or DefaultUtil.soundName when absent, is turned into a
                // pair whose first value is saved as the name and second as the content.
                val newSoundValue = SoundUtil.getNewSoundValueFromOldSoundTitlePref(
                    context,
                    SharedPrefMigrationHelper.getOldDataPrefs(context).getString(
                        "soundTitle", DefaultUtil.soundName
                    )!!
                )
                SharedPrefs.setSoundName(context, newSoundValue.first)
                SharedPrefs.setSoundContent(context, newSoundValue.second)
            }

            1 -> {
                // For external sources the old title and URI are copied unchanged, with an empty
                // string when the key is missing.
                SharedPrefs.setSoundType(context, SoundType.DeviceMusicFile.ordinal)
                SharedPrefs.setSoundName(
                    context,
                    SharedPrefMigrationHelper.getOldDataPrefs(context).getString(
                        "musicTitle", ""
                    )!!
                )
                SharedPrefs.setSoundContent(
                    context,
                    SharedPrefMigrationHelper.getOldDataPrefs(context).getString(
                        "musicUri", ""
                    )!!
                )
            }

            2 -> {
                SharedPrefs.setSoundType(context, SoundType.SystemAlarmSound.ordinal)
                SharedPrefs.setSoundName(
                    context,
                    SharedPrefMigrationHelper.getOldDataPrefs(context).getString(
                        "alarmTitle", ""
                    )!!
                )
                SharedPrefs.setSoundContent(
                    context,
                    SharedPrefMigrationHelper.getOldDataPrefs(context).getString(
                        "alarmUri", ""
                    )!!
                )
            }

            3 -> {
                SharedPrefs.setSoundType(context, SoundType.SystemRingtone.ordinal)
                SharedPrefs.setSoundName(
                    context,
                    SharedPrefMigrationHelper.getOldDataPrefs(context).getString(
                        "ringtoneTitle", ""
                    )!!
                )
                SharedPrefs.setSoundContent(
                    context,
                    SharedPrefMigrationHelper.getOldDataPrefs(context).getString(
                        "ringtoneUri", ""
                    )!!
                )
            }
        }
        // A missing old volume falls back to index 2 before clamping.
        val oldTimerVolume = SharedPrefMigrationHelper.getOldDataPrefs(context).getInt(
            "timerVolume", 2
        )
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val minimumAudibleVolumeIndex = DeviceUtil.getMinAudibleMusicVolume(audioManager)
        val maximumVolumeIndex = audioManager.getStreamMaxVolume(
            AudioManager.STREAM_MUSIC
        )
        // Clamps into the audible music-stream range, e.g. with min 1 and max 15: 0 becomes 1, 20
        // becomes 15, and 7 stays 7.
        if (oldTimerVolume < minimumAudibleVolumeIndex) {
            SharedPrefs.setSoundVolumeIndex(context, minimumAudibleVolumeIndex)
        } else if (oldTimerVolume > maximumVolumeIndex) {
            SharedPrefs.setSoundVolumeIndex(context, maximumVolumeIndex)
        } else {
            SharedPrefs.setSoundVolumeIndex(context, oldTimerVolume)
        }
        val oldEndTime = SharedPrefMigrationHelper.getOldDataPrefs(context).getLong(
            "mEndTime", 0L
        )
        val oldCountdownAlarmState = SharedPrefMigrationHelper.getOldDataPrefs(context).getInt(
            "mTimerStateCode", 1
        )
        // A countdown is restored only if it ends more than 10 seconds from now; the default end
        // time 0 never passes. State 3 schedules with third argument 0 and state 4 with 1, while
        // any other state, including the default 1, schedules nothing.
        if (oldEndTime > Instant.now().toEpochMilli() + 10000L) {
            when (oldCountdownAlarmState) {
                3 -> {
                    ScheduleService.activateCountdownAlarm(
                        context, oldEndTime, 0
                    )
                }

                4 -> {
                    ScheduleService.activateCountdownAlarm(
                        context, oldEndTime, 1
                    )
                }
            }
        }
        val oldAlarmSortBy = SharedPrefMigrationHelper.getOldDataPrefs(context).getInt(
            "sort_index", 0
        )
        // The sort index is copied as-is under the raw key through SharedPrefHelper.
        SharedPrefHelper.setInt(context, "NORMAL_ALARM_SORT_BY", oldAlarmSortBy)
        // The countdown duration falls back to DefaultUtil.countdownAlarmDuration, and the old key
        // is always deleted.
        SharedPrefMigrationHelper.migrateLong(
            context,
            "mStartTimeInMillis",
            "COUNTDOWN_ALARM_DURATION",
            DefaultUtil.countdownAlarmDuration,
            forceDeleteForOldKey = true
        )
        SharedPrefMigrationHelper.migrateInt(
            context, "tab_index", "TAB_INDEX", 0, true
        )
        // Replace old rate app behaviour strategy.
        val oldRemindMeLater = SharedPrefMigrationHelper.getOldDataPrefs(context).getBoolean(
            "isRemindMeLater", true
        )
        val oldIsConfirmedTapRate = SharedPrefMigrationHelper.getOldDataPrefs(context).getBoolean(
            "isAlreadyTapRateNow", false
        )
        // The dialog is suppressed unless the user never tapped rate and still chose
        // remind-me-later: tapped gives true, not tapped with remind later gives false, and not
        // tapped without remind later gives true.
        SharedPrefs.setNeverShowRateAppDialog(context, !(!oldIsConfirmedTapRate && oldRemindMeLater))
    }

    /**
     * All Room inserts run in one withTransaction block, so an exception rolls back every alarm,
     * detail and sound row inserted here. Alarms are processed in ascending old id.
     */
    private suspend fun migrateDatabase(context: Context, oldAlarmDataList: List<OldAlarmData>) {
        val database = DatabaseProvider.getDatabase(context)
        database.withTransaction {
            val normalAlarmDao = database.normalAlarmDao()
            val alarmDetailDao = database.alarmDetailDao()
            val soundDao = database.soundDao()

            oldAlarmDataList.sortedBy { it.id }.forEach {
                // The sound comes from the global SharedPrefs, so every alarm gets the same one.
                // The first iteration inserts it when no row has that content, and later
                // iterations find it inside the same transaction and reuse its id.
                var soundId = soundDao.getByContent(SharedPrefs.getSoundContent(context))?.id
                if (soundId == null) {
                    val sound = Sound(
                        0L,
                        SoundType.entries[SharedPrefs.getSoundType(context)],
                        SharedPrefs.getSoundName(context),
                        SharedPrefs.getSoundContent(context),
                        Instant.now().toEpochMilli(),
                    )
                    soundId = soundDao.insert(sound)
                }

                // Weekday flags are kept only for repeating alarms; a one-shot alarm gets 0.
                val normalAlarm = NormalAlarm(
                    0L,
                    UUID.randomUUID().toString(),
                    it.hour,
                    it.minute,
                    if (it.isRepeat) it.getWeekdayFlags() else 0,
                    it.isOn,
                    Instant.now().toEpochMilli() + it.id, // offset by the old id to keep creation times distinct.
                )
                val normalAlarmId = normalAlarmDao.insert(normalAlarm)

                // Snooze is stored in minutes but the detail takes seconds (5 becomes 300), while
                // auto-stop is already in seconds from migrateSettingPref.
                val alarmDetail = AlarmDetail(
                    0L,
                    AlarmType.Normal,
                    normalAlarmId,
                    soundId,
                    SharedPrefs.getSoundVolumeIndex(context),
                    SharedPrefs.getSnoozeMinute(context) * 60,
                    SharedPrefs.getAutoStopSecond(context),
                    SharedPrefs.getGraduallyIncreaseVolumeSecond(context),
                    SharedPrefs.getEarphoneNotConnectedBehaviour(context),
                    SharedPrefs.isVibrate(context),
                    "",
                )
                alarmDetailDao.insert(alarmDetail)
                // The row is read back so scheduling uses the stored id and that entity's
                // nextAlarmUnixTime; the !! relies on the row having been inserted just above in
                // the same transaction.
                val insertedAlarm = normalAlarmDao.getById(normalAlarmId)!!
                // Only enabled alarms are scheduled; disabled ones are stored without an
                // activation.
                if (insertedAlarm.enabled) {
                    val nextAlarmUnixTime = insertedAlarm.nextAlarmUnixTime
                    ScheduleService.activateNormalAlarm(
                        context,
                        insertedAlarm.id,
                        nextAlarmUnixTime,
                        0,
                    )
                }
            }
        }
    }

    /**
     * Reads every row of the old "alarm" table through a device-protected storage context.
     * getColumnIndexOrThrow throws if a column is missing. An integer flag counts as true only
     * when it equals 1; any other value is false.
     */
    private fun getOldAlarmDataList(context: Context): List<OldAlarmData> {
        val oldAlarmDataList = mutableListOf<OldAlarmData>()
        val deviceProtectedContext = context.createDeviceProtectedStorageContext()
        // use closes the old database once the rows are copied into the returned list.
        OldDatabaseHelper(deviceProtectedContext).readableDatabase.use { oldDb ->
            val oldAlarmCursor = oldDb.query("alarm", null, null, null, null, null, null)
            while (oldAlarmCursor.moveToNext()) {
                val id = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("_id"))
                val hour = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("hour"))
                val minute = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("minute"))
                val isSundayOn = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("sun")) == 1
                val isMondayOn = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("mon")) == 1
                val isTuesdayOn = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("tue")) == 1
                val isWednesdayOn = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("wed")) == 1
                val isThursdayOn = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("thu")) == 1
                val isFridayOn = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("fri")) == 1
                val isSaturdayOn = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("sat")) == 1
                val requestCode = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("requestCode"))
                val isOn = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("isON")) == 1
                val isRepeat = oldAlarmCursor.getInt(oldAlarmCursor.getColumnIndexOrThrow("isRepeat")) == 1
                oldAlarmDataList.add(
                    OldAlarmData(
                        id = id,
                        hour = hour,
                        minute = minute,
                        sun = isSundayOn,
                        mon = isMondayOn,
                        tue = isTuesdayOn,
                        wed = isWednesdayOn,
                        thu = isThursdayOn,
                        fri = isFridayOn,
                        sat = isSaturdayOn,
                        requestCode = requestCode,
                        isOn = isOn,
                        isRepeat = isRepeat,
                    )
                )
            }
            // The cursor is closed before use closes the database at the end of the block.
            oldAlarmCursor.close()
        }
        return oldAlarmDataList
    }
}
