/*
 * Saves the draft normal alarm from the edit page and then returns to the previous screen. invoke
 * looks up ServiceRunning registrations for the draft's id. An edit of an alarm that has such a
 * registration is refused with a long toast. A new alarm, or an edit with nothing running, is
 * upserted through NormalAlarmPageInternalHelper.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.dao.RegistrationDao
import com.zalravan.ut_app.utalarm.service.ToastService
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel

internal class NormalAlarmSaveAction(
    private val registrationDao: RegistrationDao,
    private val currentContext: Context,
    private val normalAlarmDetailListModel: NormalAlarmDetailListModel,
    private val navController: NavController,
    private val draftNormalAlarmData:MutableState<DraftNormalAlarmData>
) {
    suspend operator fun invoke() {

        // The lookup runs even for a new alarm, but its result only matters when isAdd is false,
        // because the condition below checks both.
        val runningRegistrations = registrationDao.getRegistrationsByAlarmIdAndAlarmTypeAndStatuses(
            alarmId = draftNormalAlarmData.value.id,
            alarmType = AlarmType.Normal,
            statuses = listOf(RegistrationStatus.ServiceRunning)
        )

        // 稼働中データかつ編集だった場合メッセージをだして保存しない
        // 新規追加の場合は処理を続ける
        if (runningRegistrations.isNotEmpty() && !draftNormalAlarmData.value.isAdd) {
            ToastService.showToast(
                currentContext,
                R.string.txt_cannot_edited_during_service_running,
                Toast.LENGTH_LONG
            )
        } else {
            NormalAlarmPageInternalHelper.upsertNormalAlarm(
                context = currentContext,
                draftNormalAlarmData = draftNormalAlarmData.value,
                normalAlarmDetailListModel =normalAlarmDetailListModel
            )
        }

        // Runs after either branch, so a refused edit also leaves the page.
        navController.popBackStack()
    }
}
