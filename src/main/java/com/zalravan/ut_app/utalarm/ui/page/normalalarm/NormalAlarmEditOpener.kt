/*
 * Acts as a no-argument click handler that opens an existing alarm for editing. It first copies
 * the alarm's entity, sound and detail fields into the shared draft state. Users without premium
 * access then get the in-page edit sheet. Premium users are sent to a separate edit page that
 * receives the draft as JSON.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.room.entity.AlarmDetail
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.room.entity.Sound
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.util.NavigationUtil

class NormalAlarmEditOpener(
    private val normalAlarm: NormalAlarm,
    private val sound: Sound,
    private val alarmDetail: AlarmDetail,
    private val context: Context,
    private val navController: NavController,
    private val draftState: MutableState<DraftNormalAlarmData?>,
    private val showEditSheetState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The draft is stored before the access check, so the sheet and the navigation both read
        // the same freshly built data.
        draftState.setDraftNormalAlarm(
            DraftNormalAlarmData(
                normalAlarm.id,
                normalAlarm.hourOfDay,
                normalAlarm.minute,
                normalAlarm.weekdayFlags,
                sound.type,
                sound.name,
                sound.content,
                alarmDetail.volume,
                alarmDetail.snoozeSeconds,
                alarmDetail.autoStopSeconds,
                alarmDetail.graduallyIncreaseVolumeSeconds,
                alarmDetail.earphoneNotConnectedBehaviour,
                alarmDetail.vibrate,
                alarmDetail.name
            )
        )

        // Without premium access, editing stays in the sheet; the return keeps the navigation
        // below from also running.
        if (!PlanStatusService.hasPremiumAccess(context)) {
            showEditSheetState.setShowNormalAlarmEditSheet(true)
            return
        }

        // The JSON is URI-encoded so characters such as slashes cannot split the route argument.
        // The !! holds because the draft was set just above.
        NavigationUtil.navigate(
            navController,
            "NormalAlarmEditPage/" + Uri.encode(getDraftNormalAlarm(draftState)!!.toJson())
        )
    }
}
