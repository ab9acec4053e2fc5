/*
 * Deletes the alarm held in the draft state by handing it, with the list model, to the page
 * helper.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context

import androidx.compose.runtime.MutableState

import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel

/**
 * The draft state must hold a value when this runs, or !! throws.
 */
suspend fun deleteNormalAlarmDraft(
    context: Context,
    model: NormalAlarmDetailListModel,
    draftState: MutableState<DraftNormalAlarmData?>
) = NormalAlarmPageInternalHelper.deleteNormalAlarm(context, getDraftNormalAlarm(draftState)!!, model)
