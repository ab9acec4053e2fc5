/*
 * Groups one AlarmDetail, NormalAlarm and Sound so the three Room entities pass around as one
 * value.
 */
package com.zalravan.ut_app.utalarm.dataclass

import com.zalravan.ut_app.utalarm.room.entity.AlarmDetail
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.room.entity.Sound

data class NormalAlarmDetail(
    val alarmDetail: AlarmDetail,
    val normalAlarm: NormalAlarm,
    val sound: Sound
)
