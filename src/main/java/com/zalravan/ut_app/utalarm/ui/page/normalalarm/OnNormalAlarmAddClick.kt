/*
 * Handles the add-alarm action, which has three outcomes. Premium users go to the full edit page
 * with a fresh draft. Other users may add alarms in sheets only while the list holds fewer than
 * 20. At 20 or more, they see a limit toast and are sent to the premium page.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.service.ToastService
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.util.NavigationUtil

fun openNormalAlarmDraft(
    context: Context,
    navController: NavController,
    model: NormalAlarmDetailListModel,
    draftState: MutableState<DraftNormalAlarmData?>,
    showEditSheetState: MutableState<Boolean>,
    showTimePickerState: MutableState<Boolean>
) {
    if (PlanStatusService.hasPremiumAccess(context)) {
        // This draft travels only in the encoded route and is not written to draftState.
        NavigationUtil.navigate(
            navController,
            "NormalAlarmEditPage/" + Uri.encode(DraftNormalAlarmData.init(context).toJson())
        )
    } else if (model.state.value.size < 20) {
        // Reached by free users with up to 19 alarms; a list of 20 falls through to the limit
        // branch.
        draftState.setDraftNormalAlarm(DraftNormalAlarmData.init(context))
        showEditSheetState.setShowNormalAlarmEditSheet(true)
        // The edit sheet and the time picker sheet are both switched on in the same step.
        showTimePickerState.setShowTimePickerSheet(true)
    } else {
        // The toast is shown before navigating to the premium description page.
        ToastService.showToast(
            context,
            R.string.txt_normal_alarm_creation_limit,
            Toast.LENGTH_SHORT
        )
        NavigationUtil.navigate(navController, "PremiumDescriptionPage")
    }
}
