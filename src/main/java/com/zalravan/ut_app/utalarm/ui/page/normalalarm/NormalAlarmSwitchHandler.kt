/*
 * Acts as the toggle handler for one alarm's enabled switch, doing its work in a coroutine on the
 * given scope. The enabled flag is always saved through the model first. Turning the alarm off
 * only cancels its schedule. Turning it on schedules it and shows a toast built from its next ring
 * time.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context
import android.widget.Toast

import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.service.ScheduleService
import com.zalravan.ut_app.utalarm.service.ToastService
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.util.StringUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NormalAlarmSwitchHandler(
    private val coroutineScope: CoroutineScope,
    private val model: NormalAlarmDetailListModel,
    private val normalAlarm: NormalAlarm,
    private val context: Context
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        coroutineScope.launch {
            model.editEnabled(normalAlarm.id, value)
            if (!value) {
                ScheduleService.cancelNormalAlarm(context, normalAlarm.id)
                // The off path returns here, so it shows no toast.
                return@launch
            }
            // The time comes from the NormalAlarm captured when the handler was built.
            val nextAlarmUnixTime = normalAlarm.nextAlarmUnixTime
            ScheduleService.activateNormalAlarm(context, normalAlarm.id, nextAlarmUnixTime, 0)
            // The toast text is derived from the same time that was just scheduled.
            ToastService.showToast(
                context,
                StringUtil.getNormalAlarmToastMessage(context, nextAlarmUnixTime),
                Toast.LENGTH_SHORT
            )
        }
    }
}
