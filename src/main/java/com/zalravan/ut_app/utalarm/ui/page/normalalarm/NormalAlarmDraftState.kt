package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import androidx.compose.runtime.MutableState

import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData

/**
 * The alarm being edited on the normal alarm page, or null when none is.
 */
fun getDraftNormalAlarm(draftState: MutableState<DraftNormalAlarmData?>): DraftNormalAlarmData? = draftState.value

/**
 * This replaces the whole draft. Callers build the new value, usually with copy.
 */
fun MutableState<DraftNormalAlarmData?>.setDraftNormalAlarm(draftNormalAlarmData: DraftNormalAlarmData) {
    value = draftNormalAlarmData
}

/**
 * This only sets the flag; the sheet shows while it is true.
 */
fun MutableState<Boolean>.setShowNormalAlarmEditSheet(show: Boolean) {
    value = show
}

fun MutableState<Boolean>.setShowTimePickerSheet(show: Boolean) {
    value = show
}
