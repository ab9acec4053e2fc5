/*
 * Deletes the normal alarm being edited unless that alarm is currently running as a service.
 * invoke looks up ServiceRunning registrations for the draft's id under AlarmType.Normal. If any
 * match, it shows a long toast and skips the deletion. Otherwise NormalAlarmPageInternalHelper
 * removes the alarm and cancels its schedule. Either way the screen then pops back.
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

internal class NormalAlarmDeleteAction(
    private val registrationDao: RegistrationDao,
    private val currentContext: Context,
    private val normalAlarmDetailListModel: NormalAlarmDetailListModel,
    private val navController: NavController,
    private val draftNormalAlarmData:MutableState<DraftNormalAlarmData>
) {
    /**
     * Must run in a coroutine because the DAO lookup and the deletion both suspend; the draft is
     * read through draftNormalAlarmData.value when invoke is called.
     */
    suspend operator fun invoke() {
        // 稼働中データかどうかチェック
        val runningRegistrations = registrationDao.getRegistrationsByAlarmIdAndAlarmTypeAndStatuses(
            alarmId = draftNormalAlarmData.value.id,
            alarmType = AlarmType.Normal,
            statuses = listOf(RegistrationStatus.ServiceRunning)
        )

        // 稼働中データの場合メッセージをだして削除しない
        if (runningRegistrations.isNotEmpty()) {
            // A blocked deletion still leaves the screen, because the navigation back runs after
            // either branch.
            ToastService.showToast(
                currentContext,
                R.string.txt_cannot_deleted_during_service_running,
                Toast.LENGTH_LONG
            )
        } else {
            // 該当のアラームを削除
            NormalAlarmPageInternalHelper.deleteNormalAlarm(
                context = currentContext,
                draftNormalAlarmData = draftNormalAlarmData.value,
                normalAlarmDetailListModel =normalAlarmDetailListModel
            )
        }

        // 呼び出し元の画面へ戻る
        navController.popBackStack()
    }
}
