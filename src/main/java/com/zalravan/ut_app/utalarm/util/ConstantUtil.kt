/*
 * Holds the constants shared across the app: sentinel values for unset numbers, notification ids
 * and channel ids, intent extra and broadcast action names, and tab counts with their indexes for
 * the main, preview and access manager pages.
 */
package com.zalravan.ut_app.utalarm.util

object ConstantUtil {
    /**
     * Because -1 marks a number as not set, a real value of -1 cannot be told apart from an unset
     * one.
     */
    const val notSetIntValue = -1
    const val notSetLongValue = -1L

    const val countdownAlarmMaxMillisecond = 11940000L

    const val alarmNotificationId = 1
    const val alarmNotificationChannelId = "ALARM_NOTIFICATION_CHANNEL"
    const val oldAlarmNotificationChannelId = "default"

    const val earphoneDisconnectedNotificationId = 2
    const val earphoneDisconnectedNotificationChannelId = "EARPHONE_DISCONNECTED_NOTIFICATION_CHANNEL"
    const val oldEarphoneDisconnectedNotificationChannelId = "dismiss-by-headset-reason"

    const val normalAlarmFreePlanCreationLimit = 20

    // extra name constant
    const val registrationIntIdExtraName = "registration_int_id"

    // action constant
    const val refreshCountdownAlarmPageAction = "REFRESH_COUNTDOWN_ALARM_PAGE"
    const val refreshNormalAlarmPageAction = "REFRESH_NORMAL_ALARM_PAGE"
    const val planStatusChangedAction = "PLAN_STATUS_CHANGED"
    const val finishAlarmNotificationActivityAction = "FINISH_ALARM_NOTIFICATION_ACTIVITY"

    /**
     * The two main tabs are countdown at index 0 and normal alarm at index 1, which is declared at
     * the end of this object; each index must stay below this count.
     */
    const val mainPageTabCount = 2
    const val countdownAlarmTabIndex = 0

    /**
     * The preview indexes 0, 1 and 2 fill all three tabs.
     */
    const val previewPageTabCount = 3
    const val previewCustomizeTabIndex = 0
    const val previewNameTabIndex = 1
    const val previewSortTabIndex = 2

    const val accessManagerPageTabCount = 2
    const val permissionsTabIndex = 0
    const val batteryTabIndex = 1

    const val selectedSoundInfoJson = "selectedSoundInfoJson"

    // Normal Alarm Main Page's Tab Indexes
    const val normalAlarmTabIndex = 1
}
