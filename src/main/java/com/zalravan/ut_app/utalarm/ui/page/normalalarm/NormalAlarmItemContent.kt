/*
 * Renders one row of the normal alarm list. For a given index it reads that alarm detail, the
 * 24-hour setting and any matching service-running and snooze registrations, then draws a
 * NormalAlarmListTile. The class itself is a composable (LazyItemScope, Int) function, so it can
 * be passed wherever lazy list item content is expected. Switch changes go to a
 * NormalAlarmSwitchHandler bound to the list model and coroutine scope. Taps go to a
 * NormalAlarmEditOpener, which receives the shared draft and edit-sheet states.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Every row built from one instance gets the same two MutableState objects, so all rows share one
 * draft and one sheet-visibility flag.
 */
class NormalAlarmItemContent(
    val items: List<NormalAlarmDetail>,
    val settingsViewModel: SettingsViewModel,
    val serviceRunningNormalAlarmRegistrationList: List<Registration>,
    val activeSnoozeNormalAlarmRegistrationList: List<Registration>,
    val coroutineScope: CoroutineScope,
    val normalAlarmDetailListModel: NormalAlarmDetailListModel,
    val currentContext: Context,
    val navController: NavController,
    val draftNormalAlarmData: MutableState<DraftNormalAlarmData?>,
    val showNormalAlarmEditSheet: MutableState<Boolean>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this access throws.
        val normalAlarmDetail = items[index]
        val alarmDetail = normalAlarmDetail.alarmDetail
        val normalAlarm = normalAlarmDetail.normalAlarm
        val sound = normalAlarmDetail.sound

        // The current 24-hour setting is read again each time the row composes.
        val is24Hour = settingsViewModel.state.value.is24HourFormat

        // Latest registration (highest id) belonging to this alarm
        val serviceRunningNormalAlarmRegistration = serviceRunningNormalAlarmRegistrationList
            .sortedWith(RegistrationIdComparator())
            .lastOrNull { registration -> registration.alarmId == normalAlarm.id }

        // The snooze lookup works the same way: sorting by ascending id and taking the last match
        // gives the highest id. For example, ids 3 and 7 for this alarm give 7. With no match the
        // result is null and the tile gets no snooze registration.
        val activeSnoozeNormalAlarmRegistration = activeSnoozeNormalAlarmRegistrationList
            .sortedWith(RegistrationIdComparator())
            .lastOrNull { registration -> registration.alarmId == normalAlarm.id }

        // New handler objects are created on every composition, each bound to this row's
        // normalAlarm and context.
        NormalAlarmListTile(
            normalAlarm = normalAlarm,
            alarmDetail = alarmDetail,
            is24Hour = is24Hour,
            serviceRunningRegistration = serviceRunningNormalAlarmRegistration,
            activeSnoozeRegistration = activeSnoozeNormalAlarmRegistration,
            onCheckedChange = NormalAlarmSwitchHandler(
                coroutineScope = coroutineScope,
                model = normalAlarmDetailListModel,
                normalAlarm = normalAlarm,
                context = currentContext
            ),
            onTap = NormalAlarmEditOpener(
                normalAlarm = normalAlarm,
                alarmDetail = alarmDetail,
                sound = sound,
                context = currentContext,
                navController = navController,
                draftState = draftNormalAlarmData,
                showEditSheetState = showNormalAlarmEditSheet
            )
        )
    }
}
