/*
 * Saves the current draft by passing it, with the context and list model, to the page helper's
 * upsert.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context

import androidx.compose.runtime.MutableState

import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel

/**
 * The draft state must hold a value when this runs, or !! throws.
 */
suspend fun saveNormalAlarmDraft(
    context: Context,
    model: NormalAlarmDetailListModel,
    draftState: MutableState<DraftNormalAlarmData?>
) = NormalAlarmPageInternalHelper.upsertNormalAlarm(context, getDraftNormalAlarm(draftState)!!, model)
