/*
 * Bundles the app's version data, the device's state and the stored normal alarms, alarm details
 * and sounds into one value.
 */
package com.zalravan.ut_app.utalarm.dataclass

import com.zalravan.ut_app.utalarm.room.entity.AlarmDetail
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.room.entity.Sound

/**
 * Only templateVersion has a default (1), so callers must pass every other field; as a data class,
 * equality compares all fields, including the three lists.
 */
data class AlarmDetailAndSoundRecordReport(
	val templateVersion: Int = 1,
	val versionCode: Int,
	val firstInstalledVersionCode: Int,
	val migrateFromVersion1: Boolean,
		val deviceModel: String,
		val osType: String,
		val osVersion: String,
		val isBatteryOptimizationEnabled: Boolean,
		val isDeviceLocked: Boolean,
		val isDozeMode: Boolean,
		val sentAt: Long,
		val normalAlarms: List<NormalAlarm>,
		val alarmDetails: List<AlarmDetail>,
		val sounds: List<Sound>,
)
