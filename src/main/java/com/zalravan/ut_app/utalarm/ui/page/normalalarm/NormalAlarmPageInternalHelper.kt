/*
 * Carries out the data and scheduling side of saving or deleting a normal alarm for the page's
 * save and delete actions. Deletion removes the alarm from NormalAlarmDetailListModel and cancels
 * its schedule. An upsert either edits or adds the alarm in the model, then reads the stored alarm
 * back from the model's state. If that alarm is enabled, it schedules it and shows a confirmation
 * toast. Both functions suspend.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context
import android.widget.Toast

import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.service.ScheduleService
import com.zalravan.ut_app.utalarm.service.ToastService
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.util.StringUtil

import java.util.UUID

object NormalAlarmPageInternalHelper {

    suspend fun deleteNormalAlarm(
        context: Context,
        draftNormalAlarmData: DraftNormalAlarmData,
        normalAlarmDetailListModel: NormalAlarmDetailListModel
    ) {
        // アラームの有効、無効ステータスに関わらずアラームの削除、スケジュール有効なら解除を行う。
        val normalAlarmId: Long = draftNormalAlarmData.id
        normalAlarmDetailListModel.delete(normalAlarmId)
        ScheduleService.cancelNormalAlarm(
            context = context,
            normalAlarmId = normalAlarmId
        )
    }

    suspend fun upsertNormalAlarm(
        context: Context,
        draftNormalAlarmData: DraftNormalAlarmData,
        normalAlarmDetailListModel: NormalAlarmDetailListModel
    ) {
        // Assigned in each branch from the model's state, so scheduling uses the stored record's
        // id and nextAlarmUnixTime rather than the draft's values.
        lateinit var normalAlarm: NormalAlarm
        if (!draftNormalAlarmData.isAdd) {
            // 編集の場合
            normalAlarmDetailListModel.editEditableItems(
                draftNormalAlarmData
            )
            // An edit cancels any existing schedule first, so a now-disabled alarm stays
            // unscheduled and an enabled one is rescheduled below at its new time.
            ScheduleService.cancelNormalAlarm(
                context = context,
                normalAlarmId = draftNormalAlarmData.id
            )
            normalAlarm = normalAlarmDetailListModel.state.value.single { it.normalAlarm.id == draftNormalAlarmData.id }.normalAlarm
        } else {
            // 新規の場合
            val newUUID = UUID.randomUUID().toString()
            normalAlarmDetailListModel.add(
                uuid = newUUID,
                draftNormalAlarmData = draftNormalAlarmData
            )
            // A new alarm is found again by the random UUID it was added with; single throws if no
            // item, or more than one item, has that uuid.
            normalAlarm = normalAlarmDetailListModel.state.value.single { it.normalAlarm.uuid == newUUID }.normalAlarm
        }
        if (normalAlarm.enabled) {
            val alarmUnixTime = normalAlarm.nextAlarmUnixTime
            ScheduleService.activateNormalAlarm(
                context = context,
                normalAlarmId = normalAlarm.id,
                unixTime = alarmUnixTime,
                snoozeCount = 0
            )
            ToastService.showToast(
                context = context,
                message = StringUtil.getNormalAlarmToastMessage(
                    context = context,
                    unixTime = alarmUnixTime
                ),
                length = Toast.LENGTH_SHORT
            )
        }
    }
}
