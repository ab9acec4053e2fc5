/*
 * Reads and writes the app's settings and one-time flags as key/value pairs. Each value has a
 * getter and setter pair that passes a Context and a fixed key string to SharedPrefHelper, and
 * each read also passes a default. Values are stored as Int, Long, String or Boolean. Enum-like
 * settings such as sound type and plan status are saved as ordinals, so callers map the number
 * back to the enum. The key constants are the only state here, and both halves of a pair use the
 * same key. Two suspend checks combine stored flags with the launch-log database, remote config
 * and release-note logic to decide whether a dialog appears.
 */
package com.zalravan.ut_app.utalarm.sharedpref

import android.content.Context

import com.zalravan.ut_app.utalarm.enumclass.PlanStatus
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.service.RemoteConfigService
import com.zalravan.ut_app.utalarm.util.DefaultUtil
import com.zalravan.ut_app.utalarm.util.ReleaseNoteUtil

import kotlin.ReplaceWith

/**
 * A Kotlin object, so members are called on SharedPrefs directly with no instance; it has no
 * mutable fields of its own, only the key constants below.
 */
object SharedPrefs {
    /**
     * These strings are the names values are saved under; changing one makes values already saved
     * under the old string unreachable, and reads fall back to their defaults.
     */
    private const val KEY_EARPHONE_NOT_CONNECTED_BEHAVIOUR = "EARPHONE_NOT_CONNECTED_BEHAVIOUR"
    private const val KEY_SOUND_TYPE = "SOUND_TYPE"
    private const val KEY_SOUND_NAME = "SOUND_NAME"
    private const val KEY_SOUND_CONTENT = "SOUND_CONTENT"
    private const val KEY_SOUND_VOLUME_INDEX = "SOUND_VOLUME_INDEX"
    private const val KEY_SNOOZE_MINUTE = "SNOOZE_MINUTE"
    private const val KEY_AUTO_STOP_MINUTE = "AUTO_STOP_MINUTE"
    private const val KEY_AUTO_STOP_SECOND = "AUTO_STOP_SECOND"
    private const val KEY_GRADUALLY_INCREASE_VOLUME_SECOND = "GRADUALLY_INCREASE_VOLUME_SECOND"
    private const val KEY_VIBRATE_ENABLED = "VIBRATE_ENABLED"
    private const val KEY_24_HOUR_FORMAT_ENABLED = "24_HOUR_FORMAT_ENABLED"
    private const val KEY_SEND_USAGE_DATA_ENABLED = "SEND_USAGE_DATA_ENABLED"
    private const val KEY_COUNTDOWN_ALARM_DURATION = "COUNTDOWN_ALARM_DURATION"
    private const val KEY_ACTIVE_COUNTDOWN_ALARM_SNOOZE_MINUTE = "ACTIVE_COUNTDOWN_ALARM_SNOOZE_MINUTE"
    private const val KEY_NORMAL_ALARM_SORT_BY = "NORMAL_ALARM_SORT_BY"
    private const val KEY_INITIAL_SETUP_COMPLETED = "INITIAL_SETUP_COMPLETED"
    private const val KEY_DATA_MIGRATION_COMPLETED = "DATA_MIGRATION_COMPLETED"
    private const val KEY_SHOW_MIGRATION_DIALOG = "SHOW_MIGRATION_DIALOG"
    private const val KEY_TAB_INDEX = "TAB_INDEX"
    private const val KEY_NEVER_SHOW_RATE_APP_DIALOG = "NEVER_SHOW_RATE_APP_DIALOG"
    /**
     * The bug-fixed and migration-completed flags below default to false, so on a fresh install
     * each reads as not yet done until its setter stores true.
     */
    private const val KEY_SOUND_CONTENT_46_BUG_FIXED = "SOUND_CONTENT_46_BUG_FIXED"
    private const val KEY_AUTO_STOP_SECOND_MIGRATION_COMPLETED = "AUTO_STOP_SECOND_MIGRATION_COMPLETED"
    /**
     * The plain and V2 keys are separate entries, so true saved under the older key does not make
     * isOldDataMigration54BugFixedV2 return true.
     */
    private const val KEY_OLD_DATA_MIGRATION_54_BUG_FIXED = "OLD_DATA_MIGRATION_54_BUG_FIXED"
    private const val KEY_OLD_DATA_MIGRATION_54_BUG_FIXED_V2 = "OLD_DATA_MIGRATION_54_BUG_FIXED_V2"
    private const val KEY_PLAN_STATUS = "PLAN_STATUS"
    private const val KEY_PREMIUM_GRACE_PERIOD_EXPIRES_AT = "PREMIUM_GRACE_PERIOD_EXPIRES_AT"
    private const val KEY_NEVER_SHOW_PREMIUM_GRACE_PERIOD_DIALOG = "NEVER_SHOW_PREMIUM_GRACE_PERIOD_DIALOG"
    private const val KEY_NEVER_SHOW_PREMIUM_RECOMMEND_DIALOG = "NEVER_SHOW_PREMIUM_RECOMMEND_DIALOG"
    private const val KEY_TOTAL_LAUNCH_COUNT_WHEN_APP_OPEN_AD_LAST_SHOWN = "TOTAL_LAUNCH_COUNT_WHEN_APP_OPEN_AD_LAST_SHOWN"
    private const val KEY_FULL_SCREEN_AD_ALLOWED = "FULL_SCREEN_AD_ALLOWED"

    /**
     * The behaviour is kept as a plain Int; the default is the SharedPrefValue.ringSpeaker
     * constant, so stored values are expected to come from the same set of constants.
     */
    fun getEarphoneNotConnectedBehaviour(context: Context): Int = SharedPrefHelper.getInt(context, KEY_EARPHONE_NOT_CONNECTED_BEHAVIOUR, SharedPrefValue.ringSpeaker)
    fun setEarphoneNotConnectedBehaviour(context: Context, value: Int) = SharedPrefHelper.setInt(context, KEY_EARPHONE_NOT_CONNECTED_BEHAVIOUR, value)

    /**
     * Stored as a SoundType ordinal with InAppSound as the default; reordering the SoundType
     * entries would change what already-saved numbers mean.
     */
    fun getSoundType(context: Context): Int = SharedPrefHelper.getInt(context, KEY_SOUND_TYPE, SoundType.InAppSound.ordinal)
    fun setSoundType(context: Context, value: Int) = SharedPrefHelper.setInt(context, KEY_SOUND_TYPE, value)

    /**
     * Name and content are separate keys with defaults from different sources, and the setters do
     * not keep them in step, so changing the sound means writing both.
     */
    fun getSoundName(context: Context): String = SharedPrefHelper.getString(context, KEY_SOUND_NAME, DefaultUtil.soundName)
    fun setSoundName(context: Context, value: String) = SharedPrefHelper.setString(context, KEY_SOUND_NAME, value)

    fun getSoundContent(context: Context): String = SharedPrefHelper.getString(context, KEY_SOUND_CONTENT, SharedPrefValue.soundAlarm1)
    fun setSoundContent(context: Context, value: String) = SharedPrefHelper.setString(context, KEY_SOUND_CONTENT, value)

    fun getSoundVolumeIndex(context: Context): Int = SharedPrefHelper.getInt(context, KEY_SOUND_VOLUME_INDEX, DefaultUtil.soundVolumeIndex)
    fun setSoundVolumeIndex(context: Context, value: Int) = SharedPrefHelper.setInt(context, KEY_SOUND_VOLUME_INDEX, value)

    fun getSnoozeMinute(context: Context): Int = SharedPrefHelper.getInt(context, KEY_SNOOZE_MINUTE, DefaultUtil.snoozeMinute)
    fun setSnoozeMinute(context: Context, value: Int) = SharedPrefHelper.setInt(context, KEY_SNOOZE_MINUTE, value)

    /**
     * The minute pair still uses its own key, apart from the seconds key, so writing one unit
     * never updates the other; isAutoStopSecondMigrationCompleted tracks the move between them.
     */
    @Deprecated(message = "Deprecated since 2.1.0. Use getAutoStopSecond instead.", replaceWith = ReplaceWith("getAutoStopSecond"))
    fun getAutoStopMinute(context: Context): Int = SharedPrefHelper.getInt(context, KEY_AUTO_STOP_MINUTE, DefaultUtil.autoStopMinute)
    @Deprecated(message = "Deprecated since 2.1.0. Use setAutoStopSecond instead.", replaceWith = ReplaceWith("setAutoStopSecond"))
    fun setAutoStopMinute(context: Context, value: Int) = SharedPrefHelper.setInt(context, KEY_AUTO_STOP_MINUTE, value)

    fun getAutoStopSecond(context: Context): Int = SharedPrefHelper.getInt(context, KEY_AUTO_STOP_SECOND, DefaultUtil.autoStopSecond)
    fun setAutoStopSecond(context: Context, value: Int) = SharedPrefHelper.setInt(context, KEY_AUTO_STOP_SECOND, value)

    fun getGraduallyIncreaseVolumeSecond(context: Context): Int = SharedPrefHelper.getInt(context, KEY_GRADUALLY_INCREASE_VOLUME_SECOND, DefaultUtil.graduallyIncreaseVolume)
    fun setGraduallyIncreaseVolumeSecond(context: Context, value: Int) = SharedPrefHelper.setInt(context, KEY_GRADUALLY_INCREASE_VOLUME_SECOND, value)

    /**
     * These Boolean settings default to false, so each stays off until its setter stores true.
     */
    fun isVibrate(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_VIBRATE_ENABLED, false)
    fun setVibrate(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_VIBRATE_ENABLED, value)

    fun is24HourFormat(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_24_HOUR_FORMAT_ENABLED, false)
    fun set24HourFormat(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_24_HOUR_FORMAT_ENABLED, value)

    fun isSendUsageData(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_SEND_USAGE_DATA_ENABLED, false)
    fun setSendUsageData(context: Context, isSend: Boolean) = SharedPrefHelper.setBoolean(context, KEY_SEND_USAGE_DATA_ENABLED, isSend)

    /**
     * Stored in milliseconds; the default is 15 minutes (900000).
     */
    fun getCountdownAlarmDuration(context: Context): Long = SharedPrefHelper.getLong(context, KEY_COUNTDOWN_ALARM_DURATION, DefaultUtil.countdownAlarmDuration)
    /**
     * Takes milliseconds, the same unit the getter returns.
     */
    fun setCountdownAlarmDuration(context: Context, value: Long) = SharedPrefHelper.setLong(context, KEY_COUNTDOWN_ALARM_DURATION, value)

    /**
     * Shares its default with getSnoozeMinute but has its own key, so changing the general snooze
     * setting does not change this value once it is stored.
     */
    fun getActiveCountdownAlarmSnoozeMinute(context: Context): Int = SharedPrefHelper.getInt(context, KEY_ACTIVE_COUNTDOWN_ALARM_SNOOZE_MINUTE, DefaultUtil.snoozeMinute)
    fun setActiveCountdownAlarmSnoozeMinute(context: Context, value: Int) = SharedPrefHelper.setInt(context, KEY_ACTIVE_COUNTDOWN_ALARM_SNOOZE_MINUTE, value)

    /**
     * Default is the SharedPrefValue.sortByTime constant; the Int is only meaningful against that
     * set of SharedPrefValue constants.
     */
    fun getNormalAlarmSortBy(context: Context): Int = SharedPrefHelper.getInt(context, KEY_NORMAL_ALARM_SORT_BY, SharedPrefValue.sortByTime)
    fun setNormalAlarmSortBy(context: Context, value: Int) = SharedPrefHelper.setInt(context, KEY_NORMAL_ALARM_SORT_BY, value)

    fun isInitialSetupCompleted(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_INITIAL_SETUP_COMPLETED, false)
    fun setInitialSetupCompleted(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_INITIAL_SETUP_COMPLETED, value)

    fun isDataMigrationCompleted(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_DATA_MIGRATION_COMPLETED, false)
    fun setDataMigrationCompleted(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_DATA_MIGRATION_COMPLETED, value)

    fun isShowMigrationDialog(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_SHOW_MIGRATION_DIALOG, false)
    fun setShowMigrationDialog(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_SHOW_MIGRATION_DIALOG, value)

    /**
     * Defaults to 0, the first index, when no tab has been saved.
     */
    fun getTabIndex(context: Context): Int = SharedPrefHelper.getInt(context, KEY_TAB_INDEX, 0)
    fun setTabIndex(context: Context, value: Int) = SharedPrefHelper.setInt(context, KEY_TAB_INDEX, value)

    fun isNeverShowRateAppDialog(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_NEVER_SHOW_RATE_APP_DIALOG, false)
    fun setNeverShowRateAppDialog(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_NEVER_SHOW_RATE_APP_DIALOG, value)

    /**
     * The rate dialog is offered from the 30th launch on, every 5th launch (all builds counted),
     * until the user asks never to see it again.
     */
    suspend fun needToShowRateAppDialog(context: Context): Boolean {
        // A null count from the launch-log query becomes 0, and 0 is below 30, so an empty log
        // always gives false; the query runs before any of the checks on the next line.
        val totalLaunchCount = DatabaseProvider.getDatabase(context).launchLogDao().getTotalLaunchCount() ?: 0
        // All four conditions must hold, and && stops at the first false one: the local opt-out,
        // then the remote-config switch, then the count. For example, with no opt-out and the
        // remote switch on, a count of 35 gives true (35 >= 30 and 35 % 5 == 0), while 36 gives
        // false.
        return !isNeverShowRateAppDialog(context) && RemoteConfigService.showRateAppDialog && totalLaunchCount >= 30 && totalLaunchCount % 5 == 0
    }

    /**
     * What's new is shown on the first launch of a build that has release notes newer than the
     * last build launched before it.
     */
    suspend fun needToShowWhatsNew(context: Context): Boolean = ReleaseNoteUtil.showReleaseNote(context)

    fun isSoundContent46BugFixed(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_SOUND_CONTENT_46_BUG_FIXED, false)
    fun setSoundContent46BugFixed(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_SOUND_CONTENT_46_BUG_FIXED, value)

    fun isAutoStopSecondMigrationCompleted(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_AUTO_STOP_SECOND_MIGRATION_COMPLETED, false)
    fun setAutoStopSecondMigrationCompleted(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_AUTO_STOP_SECOND_MIGRATION_COMPLETED, value)

    @Deprecated(message = "Deprecated since 2.1.7. Use isOldDataMigration54BugFixedV2 instead.", replaceWith = ReplaceWith("isOldDataMigration54BugFixedV2"))
    fun isOldDataMigration54BugFixed(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_OLD_DATA_MIGRATION_54_BUG_FIXED, false)
    @Deprecated(message = "Deprecated since 2.1.7. Use isOldDataMigration54BugFixedV2 instead.", replaceWith = ReplaceWith("isOldDataMigration54BugFixedV2"))
    fun setOldDataMigration54BugFixed(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_OLD_DATA_MIGRATION_54_BUG_FIXED, value)

    fun isOldDataMigration54BugFixedV2(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_OLD_DATA_MIGRATION_54_BUG_FIXED_V2, false)
    fun setOldDataMigration54BugFixedV2(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_OLD_DATA_MIGRATION_54_BUG_FIXED_V2, value)

    /**
     * Stored as a PlanStatus ordinal with Free as the default, so the enum order must stay fixed
     * for saved values to keep their meaning.
     */
    fun getPlanStatus(context: Context): Int = SharedPrefHelper.getInt(context, KEY_PLAN_STATUS, PlanStatus.Free.ordinal)
    fun setPlanStatus(context: Context, value: Int) = SharedPrefHelper.setInt(context, KEY_PLAN_STATUS, value)

    /**
     * Returns -1 when nothing has been stored, so callers can tell that no expiry has been
     * recorded apart from any real value.
     */
    fun getPremiumGracePeriodExpiresAt(context: Context): Long = SharedPrefHelper.getLong(context, KEY_PREMIUM_GRACE_PERIOD_EXPIRES_AT, -1)
    fun setPremiumGracePeriodExpiresAt(context: Context, value: Long) = SharedPrefHelper.setLong(context, KEY_PREMIUM_GRACE_PERIOD_EXPIRES_AT, value)

    /**
     * Unlike the other never-show flags, this one defaults to true, so the grace-period dialog
     * stays suppressed until something stores false.
     */
    fun isNeverShowPremiumGracePeriodDialog(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_NEVER_SHOW_PREMIUM_GRACE_PERIOD_DIALOG, true)
    fun setNeverShowPremiumGracePeriodDialog(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_NEVER_SHOW_PREMIUM_GRACE_PERIOD_DIALOG, value)

    /**
     * Defaults to false, so the recommend dialog is allowed until the user opts out.
     */
    fun isNeverShowPremiumRecommendDialog(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_NEVER_SHOW_PREMIUM_RECOMMEND_DIALOG, false)
    fun setNeverShowPremiumRecommendDialog(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_NEVER_SHOW_PREMIUM_RECOMMEND_DIALOG, value)

    /**
     * Holds a launch count, not a time, and reads as 0 until a value has been stored.
     */
    fun getTotalLaunchCountWhenAppOpenAdLastShown(context: Context): Int = SharedPrefHelper.getInt(context, KEY_TOTAL_LAUNCH_COUNT_WHEN_APP_OPEN_AD_LAST_SHOWN, 0)
    fun setTotalLaunchCountWhenAppOpenAdLastShown(context: Context, value: Int) = SharedPrefHelper.setInt(context, KEY_TOTAL_LAUNCH_COUNT_WHEN_APP_OPEN_AD_LAST_SHOWN, value)

    /**
     * Defaults to false, so full-screen ads stay disallowed until this flag is set to true.
     */
    fun isFullScreenAdAllowed(context: Context): Boolean = SharedPrefHelper.getBoolean(context, KEY_FULL_SCREEN_AD_ALLOWED, false)
    fun setFullScreenAdAllowed(context: Context, value: Boolean) = SharedPrefHelper.setBoolean(context, KEY_FULL_SCREEN_AD_ALLOWED, value)
}
