/*
 * Room row for a time-of-day alarm with optional weekday repetition, plus values derived on each
 * read. nextAlarmUnixTime places the alarm's hour and minute on today's date in the device zone,
 * and pushes it a day ahead if less than ten seconds remain. For repeating alarms it then walks
 * forward over the weekday array from DateUtil until an enabled day is found. Nothing is cached:
 * each getter recomputes from the stored fields and the current clock.
 */
package com.zalravan.ut_app.utalarm.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalravan.ut_app.utalarm.util.DateUtil
import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime

@Entity(tableName = "normal_alarms")
data class NormalAlarm(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val uuid: String,
    @ColumnInfo(name = "hour_of_day")
    val hourOfDay: Int,
    val minute: Int,
    @ColumnInfo(name = "weekday_flags")
    val weekdayFlags: Int,
    val enabled: Boolean,
    @ColumnInfo(name = "created_at")
    val createdAt: Long
) {
    /**
     * Zero flags means no weekday is selected, so the alarm counts as one-shot.
     */
    val isRepeat: Boolean
        get() = weekdayFlags != 0

    private val weekdayFlagsBoolArray: BooleanArray
        get() = DateUtil.toWeekdayFlagsBoolArray(weekdayFlags)

    val nextAlarmUnixTime: Long
        get() {
            // Seconds and nanoseconds are cleared so the alarm falls exactly on the minute; at
            // 07:00:05 an alarm for 07:00 gives a negative gap and moves to 07:00 tomorrow.
            val zoneId = ZoneId.systemDefault()
            var time = ZonedDateTime.now(zoneId)
            time = time.withHour(hourOfDay)
            time = time.withMinute(minute)
            time = time.withSecond(0)
            time = time.withNano(0)
            // 過去の時刻（または10秒未満先）なら翌日にする
            if (Duration.between(ZonedDateTime.now(zoneId), time).seconds < 10L) {
                time = time.plusDays(1)
            }
            // 次回以降の時刻までスキップする
            if (weekdayFlags != 0) {
                val set = weekdayFlagsBoolArray
                var skip = 0
                // dayOfWeek.value runs from Monday 1 to Sunday 7, so modulo 7 maps Sunday to 0 and
                // Saturday to 6; with only index 6 set, a Thursday candidate starts at 4, steps to
                // 5 then 6, and moves 2 days to Saturday.
                var idx = (time.dayOfWeek.value) % 7
                while (!set[idx]) {
                    // idx が 土曜を超えたら 0 (日曜) に戻す
                    idx = (idx + 1) % 7
                    skip++
                    // MEMO: bool配列が全てfalseの場合、無限ループになるので8回で打ち切る
                    if (skip > 7) break
                }
                time = time.plusDays(skip.toLong())
            }

            // Epoch milliseconds do not depend on the zone used above.
            return time.toInstant().toEpochMilli()
        }
}
