/*
 * Shows the list of normal alarms with add and sort buttons and four bottom sheets, all driven by
 * state held in this composable. The list from NormalAlarmDetailListModel is sorted by a key that
 * starts from SharedPrefs and changes through the sort sheet. One nullable draft holder is shared
 * by the edit, time-picker and weekday-picker sheets: the pickers replace it with updated copies,
 * and the edit sheet passes it to save or delete helpers launched in the remembered coroutine
 * scope. Each sheet is shown only while its Boolean flag is true, and its dismiss callback clears
 * that flag.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.component.app.AppCircleOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.theme.appCircleButtonSize
import com.zalravan.ut_app.utalarm.ui.theme.hintColor
import kotlinx.coroutines.launch

/**
 * Both registration lists are not read here; they are handed unchanged to each list item, together
 * with the model, scope, context and the draft and edit-sheet states.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NormalAlarmPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel,
    normalAlarmDetailListModel: NormalAlarmDetailListModel,
    serviceRunningNormalAlarmRegistrationList: List<Registration>,
    activeSnoozeNormalAlarmRegistrationList: List<Registration>
) {
    // The context is used for the SharedPrefs read and write of the sort key and is passed to the
    // draft helpers and list items.
    val context = LocalContext.current
    // Scope tied to this composable; the open, save and delete helpers are launched in it, so
    // their work is cancelled if the page leaves composition.
    val scope = rememberCoroutineScope()
    // sheet visibilities
    val showNormalAlarmSortSheet: MutableState<Boolean> = remember { mutableStateOf(false) }
    // The edit sheet dereferences the draft with !!, so the draft must be non-null whenever this
    // flag is true, or composing the sheet throws a NullPointerException.
    val showNormalAlarmEditSheet: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Set from the edit sheet and also handed to openNormalAlarmDraft; the picker reads the draft
    // with !!, so the same non-null rule applies.
    val showTimePickerSheet: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Set only from the edit sheet's onRequestWeekdayPicker callback.
    val showWeekdayPickerSheet: MutableState<Boolean> = remember { mutableStateOf(false) }
    // sorter
    val normalAlarmSortBy: MutableIntState = remember {
        // Because of remember, SharedPrefs is read only on the first composition; later changes
        // arrive through the sort sheet, which writes both the preference and this state.
        mutableIntStateOf(SharedPrefs.getNormalAlarmSortBy(context))
    }
    // currently edited draft
    val draftNormalAlarmData: MutableState<DraftNormalAlarmData?> = remember {
        // Null means no alarm is being edited; openNormalAlarmDraft receives this holder itself,
        // not its value.
        mutableStateOf(null)
    }

    // Bottom arrangement together with a weight of 1 on the list area lets that area take all
    // remaining height, keeping the spacer and buttons row at the bottom.
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // Reading state.value here makes the page recompose when the model's list changes,
        // switching between the hint and the list.
        if (normalAlarmDetailListModel.state.value.isEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(weight = 1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {
                // The hint is centered inside the weighted area so the buttons row stays in place
                // when there are no alarms.
                AppText(
                    text = stringResource(R.string.txt_no_alarm),
                    color = hintColor
                )
            }
        } else {
            Column(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth()
                    .weight(weight = 1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LazyColumn {
                    // The sort key is read from normalAlarmSortBy, so a choice in the sort sheet
                    // re-sorts the list at once. Keys 0 to 5 map to the six comparators,
                    // and any other stored value throws while composing the list.
                    val comparator = when (normalAlarmSortBy.intValue) {
                        0 -> NormalAlarmCreatedAtComparator()
                        1 -> NormalAlarmTimeOfDayComparator()
                        2 -> NextAlarmTimeComparator()
                        // Keys 3 to 5 wrap an EnabledFirstComparator in a ThenBy comparator; for
                        // example a stored key of 4 yields
                        // ThenByTimeOfDayComparator(EnabledFirstComparator()).
                        3 -> ThenByCreatedAtComparator(EnabledFirstComparator())
                        4 -> ThenByTimeOfDayComparator(EnabledFirstComparator())
                        5 -> ThenByNextAlarmTimeComparator(EnabledFirstComparator())
                        else -> throw UnsupportedOperationException()
                    }
                    // sortedWith returns a new list and leaves the model's list unchanged; the
                    // sort is stable, so elements the comparator ties keep the model's order.
                    val sortedList = normalAlarmDetailListModel.state.value.sortedWith(comparator)
                    // Each item is given the whole sorted list plus its index rather than one
                    // element; NormalAlarmItemContent returns a function that is then invoked with
                    // the LazyItemScope receiver and that index.
                    items(
                        count = sortedList.size,
                        itemContent = { index -> NormalAlarmItemContent(
                            items = sortedList,
                            settingsViewModel = settingsViewModel,
                            serviceRunningNormalAlarmRegistrationList = serviceRunningNormalAlarmRegistrationList,
                            activeSnoozeNormalAlarmRegistrationList = activeSnoozeNormalAlarmRegistrationList,
                            coroutineScope = scope,
                            normalAlarmDetailListModel = normalAlarmDetailListModel,
                            currentContext = context,
                            navController = navController,
                            draftNormalAlarmData = draftNormalAlarmData,
                            showNormalAlarmEditSheet = showNormalAlarmEditSheet
                        )(this, index) }
                    )
                }
            }
        }

        // Fixed 8 dp gap between the list area and the buttons row.
        Spacer(Modifier.height(8.dp))

        // bottom buttons row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(appCircleButtonSize),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // add button
            AppCircleOutlinedButton(
                {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = "Add"
                    )
                },
                {
                    scope.launch {
                        // It receives the draft holder and the edit-sheet and time-picker flags as
                        // states, not values, so any change it makes to them recomposes this page.
                        openNormalAlarmDraft(
                            context = context,
                            navController = navController,
                            model = normalAlarmDetailListModel,
                            draftState = draftNormalAlarmData,
                            showEditSheetState = showNormalAlarmEditSheet,
                            showTimePickerState = showTimePickerSheet
                        )
                    }
                }
            )
            Spacer(Modifier.width(12.dp))
            // sort button
            AppCircleOutlinedButton(
                {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.sort),
                        contentDescription = "Sort"
                    )
                },
                {
                    // Only raises the flag; the sort key itself changes when the sheet's onClick
                    // fires.
                    showNormalAlarmSortSheet.value = true
                }
            )
        }

        // bottom sheets
        if (showNormalAlarmSortSheet.value) {
            // onClick saves the new key to SharedPrefs before updating the state, so the choice is
            // restored when the page is composed again and the list re-sorts at once; in this code
            // onClick does not clear the sheet flag.
            NormalAlarmSortSheet(
                navController = navController,
                onDismissRequest = {
                    showNormalAlarmSortSheet.value = false
                },
                onClick = { newSortBy ->
                    SharedPrefs.setNormalAlarmSortBy(context, newSortBy)
                    normalAlarmSortBy.intValue = newSortBy
                }
            )
        }
        if (showNormalAlarmEditSheet.value) {
            NormalAlarmEditSheet(
                draftNormalAlarmData = draftNormalAlarmData.value!!,
                navController = navController,
                onDismissRequest = {
                    showNormalAlarmEditSheet.value = false
                },
                onRequestTimePicker = {
                    showTimePickerSheet.value = true
                },
                onRequestWeekdayPicker = {
                    showWeekdayPickerSheet.value = true
                },
                onSave = {
                    scope.launch {
                        // Save and delete receive the draft holder rather than its value and run
                        // in the page scope; neither callback here clears the edit-sheet flag.
                        saveNormalAlarmDraft(
                            context = context,
                            model = normalAlarmDetailListModel,
                            draftState = draftNormalAlarmData
                        )
                    }
                },
                onDelete = {
                    scope.launch {
                        deleteNormalAlarmDraft(
                            context = context,
                            model = normalAlarmDetailListModel,
                            draftState = draftNormalAlarmData
                        )
                    }
                }
            )
        }

        // time picker sheet
        if (showTimePickerSheet.value) {
            // Initial hour and minute come from the current draft; a positive click stores a copy
            // with the new time, and writing the MutableState recomposes the edit sheet with it.
            NormalAlarmTimePickerSheet(
                initialHour = draftNormalAlarmData.value!!.hourOfDay,
                initialMinute = draftNormalAlarmData.value!!.minute,
                onDismissRequest = {
                    showTimePickerSheet.value = false
                },
                onPositiveClick = { newHour, newMinute ->
                    draftNormalAlarmData.value = draftNormalAlarmData.value!!.copy(
                        hourOfDay = newHour,
                        minute = newMinute
                    )
                }
            )
        }

        // weekday picker sheet
        if (showWeekdayPickerSheet.value) {
            // Same pattern for weekdays: the draft's weekdayFlags seed the picker, and a positive
            // click replaces the draft with a copy holding the new flags while every other field
            // keeps its value.
            NormalAlarmWeekdayPickerSheet(
                weekdayFlags = draftNormalAlarmData.value!!.weekdayFlags,
                onDismissRequest = {
                    showWeekdayPickerSheet.value = false
                },
                onPositiveClick = { newSelectedWeekdayFlags ->
                    draftNormalAlarmData.value = draftNormalAlarmData.value!!.copy(
                        weekdayFlags = newSelectedWeekdayFlags
                    )
                }
            )
        }
    }
}
