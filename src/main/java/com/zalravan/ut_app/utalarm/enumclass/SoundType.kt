package com.zalravan.ut_app.utalarm.enumclass

/**
 * MIGRATION_1_2 stores InAppSound.ordinal in sounds.type, so keep the constant order.
 */
enum class SoundType { InAppSound, DeviceMusicFile, SystemAlarmSound, SystemRingtone }
