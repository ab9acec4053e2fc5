/*
 * Names the string keys used to store settings, flags and data in shared preferences, grouped into
 * old keys, their renamed successors and later flags. Stored entries are matched by the string
 * value, not the Kotlin name, so changing a value makes data saved under it unreadable. The old
 * keys mix naming styles and must stay exactly as written, while the newer ones use upper snake
 * case. Deprecated constants still carry their string, so entries stored under them remain
 * reachable.
 */
package com.zalravan.ut_app.utalarm.sharedpref

import kotlin.ReplaceWith

object SharedPrefKey {

    const val isInitialSetupCompleted = "INITIAL_SETUP_COMPLETED"

    const val isDataMigrationCompleted = "DATA_MIGRATION_COMPLETED"

    // Old setting
    const val old24HourFormat = "24_hour_format"
    const val oldSortIndex = "sort_index"
    const val oldEarphoneNotConnected = "earphone_not_connected"
    const val oldAutoStop = "auto_stop"
    const val oldSnoozeDuration = "snooze_duration"
    const val oldGraduallyIncreaseVolume = "gradually_increase_volume"
    /**
     * camelCase and snake_case names sit side by side here; shared preference keys are
     * case-sensitive, so each must keep its exact spelling.
     */
    const val oldIsAlreadyTapRateNow = "isAlreadyTapRateNow"
    const val oldIsRemindMeLater = "isRemindMeLater"
    const val oldIsAlreadyAgreedPolicyAfter160 = "isAlreadyAgreedPolicyAfter160"
    const val oldTimerVolume = "timerVolume"
    const val oldTimerVibration = "timer_vibration"
    const val oldCurrentSoundType = "currentSoundType"
    const val oldTabIndex = "tab_index"

    // Old data
    const val oldMusicUri = "musicUri"
    const val oldMusicPath = "musicPath"
    const val oldMusicTitle = "musicTitle"
    const val oldAlarmUri = "alarmUri"
    const val oldAlarmPath = "alarmPath"
    const val oldAlarmTitle = "alarmTitle"
    const val oldRingtoneUri = "ringtoneUri"
    const val oldRingtonePath = "ringtonePath"
    const val oldRingtoneTitle = "ringtoneTitle"
    const val oldSoundFile = "soundFile"
    const val oldSoundTitle = "soundTitle"
    const val oldMusicId = "musicId"
    /**
     * These keys carry an m prefix unlike the rest; it is part of the key string and must be kept.
     */
    const val oldTimerStateCode = "mTimerStateCode"
    const val oldStartTimeInMillis = "mStartTimeInMillis"
    const val oldEndTime = "mEndTime"

    // Renamed keys
    const val is24HourFormat = "24_HOUR_FORMAT_ENABLED"
    /**
     * Differs from oldTabIndex only in case, so the two address separate entries.
     */
    const val tabIndex = "TAB_INDEX"
    const val normalAlarmSortBy = "NORMAL_ALARM_SORT_BY"
    const val snoozeMinute = "SNOOZE_MINUTE"
    /**
     * The deprecated key still names AUTO_STOP_MINUTE, a separate entry from AUTO_STOP_SECOND, so
     * reading one never yields the other's value.
     */
    @Deprecated("Deprecated since 2.1.0. Use autoStopSecond instead.", ReplaceWith("autoStopSecond"))
    const val autoStopMinute = "AUTO_STOP_MINUTE"
    const val graduallyIncreaseVolumeSecond = "GRADUALLY_INCREASE_VOLUME_SECOND"
    const val soundType = "SOUND_TYPE"
    const val soundContent = "SOUND_CONTENT"
    const val soundName = "SOUND_NAME"
    const val soundVolumeIndex = "SOUND_VOLUME_INDEX"
    const val countdownAlarmDuration = "COUNTDOWN_ALARM_DURATION"
    const val activeCountdownAlarmSnoozeMinute = "ACTIVE_COUNTDOWN_ALARM_SNOOZE_MINUTE"
    const val isSendUsageData = "SEND_USAGE_DATA_ENABLED"
    const val earphoneNotConnectedBehaviour = "EARPHONE_NOT_CONNECTED_BEHAVIOUR"
    const val isVibrate = "VIBRATE_ENABLED"

    // Premium
    const val planStatus = "PLAN_STATUS"
    const val isNeverShowPremiumRecommendDialog = "NEVER_SHOW_PREMIUM_RECOMMEND_DIALOG"
    const val isNeverShowPremiumGracePeriodDialog = "NEVER_SHOW_PREMIUM_GRACE_PERIOD_DIALOG"
    const val premiumGracePeriodExpiresAt = "PREMIUM_GRACE_PERIOD_EXPIRES_AT"

    // Rate app
    const val isNeverShowRateAppDialog = "NEVER_SHOW_RATE_APP_DIALOG"

    // Ad
    const val totalLaunchCountWhenAppOpenAdLastShown = "TOTAL_LAUNCH_COUNT_WHEN_APP_OPEN_AD_LAST_SHOWN"

    const val isSoundContent46BugFixed = "SOUND_CONTENT_46_BUG_FIXED"
    const val autoStopSecond = "AUTO_STOP_SECOND"

    // Old Data Migration 5.4 Bug
    const val isShowMigrationDialog = "SHOW_MIGRATION_DIALOG"
    /**
     * A separate V2 key is used rather than a changed value, so a true stored under the first flag
     * does not mark the V2 flag as set.
     */
    @Deprecated("Deprecated since 2.1.7. Use isOldDataMigration54BugFixedV2 instead.", ReplaceWith("isOldDataMigration54BugFixedV2"))
    const val isOldDataMigration54BugFixed = "OLD_DATA_MIGRATION_54_BUG_FIXED"
    const val isAutoStopSecondMigrationCompleted = "AUTO_STOP_SECOND_MIGRATION_COMPLETED"
    const val isFullScreenAdAllowed = "FULL_SCREEN_AD_ALLOWED"

    // Old Data Migration 5.4 Bug (Version 2)
    const val isOldDataMigration54BugFixedV2 = "OLD_DATA_MIGRATION_54_BUG_FIXED_V2"

}
