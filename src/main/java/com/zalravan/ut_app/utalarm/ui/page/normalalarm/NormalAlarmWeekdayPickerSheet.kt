/*
 * Shows a modal bottom sheet where the user edits an alarm's weekday repeat set as local draft
 * state and commits it only on OK. The incoming weekdayFlags integer is decoded into a repeat
 * switch and seven day booleans. The content lambda and the bottom-bar lambda read and write those
 * drafts, and both are handed to AppBottomSheet. OK encodes the drafts back into an integer,
 * reports it through onPositiveClick, then hides the sheet and dismisses it. Cancel only hides and
 * dismisses.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppBottomSheet
import com.zalravan.ut_app.utalarm.ui.component.app.AppBottomSheetListTile
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppWeekdayButton
import com.zalravan.ut_app.utalarm.util.DateUtil

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NormalAlarmWeekdayPickerSheet(
    weekdayFlags: Int,
    onDismissRequest: () -> Unit,
    onPositiveClick: (weekdayFlags: Int) -> Unit
) {
    // This scope runs the suspending sheetState.hide() from the plain click callbacks below.
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open straight to its full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // remember has no key, so the drafts are read from weekdayFlags only on first composition; a
    // new weekdayFlags value passed while the sheet stays shown is ignored. The switch starts on
    // when any bit is set, e.g. 0x22 turns repeat on and preselects Monday (0x20) and Friday
    // (0x02).
    var draftRepeatEnabled by remember { mutableStateOf(weekdayFlags != 0) }
    // Weekday bits: Sunday is 0x40 down to Saturday at 0x01.
    var draftSunBoolean by remember { mutableStateOf(weekdayFlags and 0x40 != 0) }
    var draftMonBoolean by remember { mutableStateOf(weekdayFlags and 0x20 != 0) }
    var draftTueBoolean by remember { mutableStateOf(weekdayFlags and 0x10 != 0) }
    var draftWedBoolean by remember { mutableStateOf(weekdayFlags and 0x08 != 0) }
    var draftThuBoolean by remember { mutableStateOf(weekdayFlags and 0x04 != 0) }
    var draftFriBoolean by remember { mutableStateOf(weekdayFlags and 0x02 != 0) }
    var draftSatBoolean by remember { mutableStateOf(weekdayFlags and 0x01 != 0) }

    // AppBottomSheet takes a list of content slots, each given inner padding; this sheet supplies
    // one slot that does not use it.
    val contentLambdaList = listOf<@Composable (innerPadding: PaddingValues) -> Unit>(
        {
            AppBottomSheetListTile(
                stringResource(R.string.txt_repeat),
                trailing = {
                    Switch(
                        draftRepeatEnabled,
                        { checked -> draftRepeatEnabled = checked }
                    )
                }
            )

            // Switching repeat off only hides the day row and leaves the day booleans untouched,
            // so switching it back on restores the earlier selection.
            if (draftRepeatEnabled) {
                Spacer(Modifier.height(8.dp))
                HorizontalDivider()

                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 12.dp),
                    Arrangement.Start,
                    Alignment.Top
                ) {
                    Spacer(Modifier.width(12.dp))
                    // Each equal weight gives the seven day buttons equal-width columns between
                    // the two 12dp edge spacers.
                    Box(Modifier.weight(1f), Alignment.TopStart) {
                        AppWeekdayButton(
                            stringResource(R.string.txt_sun_short),
                            selected = draftSunBoolean,
                        ) { draftSunBoolean = !draftSunBoolean }
                    }
                    Box(Modifier.weight(1f), Alignment.TopStart) {
                        AppWeekdayButton(
                            stringResource(R.string.txt_mon_short),
                            selected = draftMonBoolean,
                        ) { draftMonBoolean = !draftMonBoolean }
                    }
                    Box(Modifier.weight(1f), Alignment.TopStart) {
                        AppWeekdayButton(
                            stringResource(R.string.txt_tue_short),
                            selected = draftTueBoolean,
                        ) { draftTueBoolean = !draftTueBoolean }
                    }
                    Box(Modifier.weight(1f), Alignment.TopStart) {
                        AppWeekdayButton(
                            stringResource(R.string.txt_wed_short),
                            selected = draftWedBoolean,
                        ) { draftWedBoolean = !draftWedBoolean }
                    }
                    Box(Modifier.weight(1f), Alignment.TopStart) {
                        AppWeekdayButton(
                            stringResource(R.string.txt_thu_short),
                            selected = draftThuBoolean,
                        ) { draftThuBoolean = !draftThuBoolean }
                    }
                    Box(Modifier.weight(1f), Alignment.TopStart) {
                        AppWeekdayButton(
                            stringResource(R.string.txt_fri_short),
                            selected = draftFriBoolean,
                        ) { draftFriBoolean = !draftFriBoolean }
                    }
                    Box(Modifier.weight(1f), Alignment.TopStart) {
                        AppWeekdayButton(
                            stringResource(R.string.txt_sat_short),
                            selected = draftSatBoolean,
                        ) { draftSatBoolean = !draftSatBoolean }
                    }
                    Spacer(Modifier.width(12.dp))
                }
            }
        }
    )

    val bottomBarLambdaBlock = @Composable {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            Arrangement.Start,
            Alignment.Top
        ) {
            AppOutlinedButton(
                Modifier.weight(1f),
                stringResource(R.string.txt_cancel)
            ) {
                // hide() suspends until the hide animation ends, so onDismissRequest runs only
                // after the sheet is off screen. Cancel never calls onPositiveClick, so the
                // caller's value stays unchanged.
                coroutineScope.launch {
                    sheetState.hide()
                    onDismissRequest()
                }
            }
            Spacer(Modifier.width(8.dp))
            AppElevatedButton(
                Modifier.weight(1f),
                "OK"
            ) {
                // The result is reported before the sheet starts hiding, and dismissal comes last.
                coroutineScope.launch {
                    if (draftRepeatEnabled) {
                        // The array lists the days from Sunday to Saturday, the same order used
                        // when the bits were decoded at the top.
                        onPositiveClick(
                            booleanArrayOf(
                                draftSunBoolean,
                                draftMonBoolean,
                                draftTueBoolean,
                                draftWedBoolean,
                                draftThuBoolean,
                                draftFriBoolean,
                                draftSatBoolean
                            ).let { DateUtil.toWeekdayFlags(it) }
                        )
                    } else {
                        // With repeat off, 0 is sent whatever days are still selected. On
                        // reopening, that 0 makes the switch start off.
                        onPositiveClick(0)
                    }
                    sheetState.hide()
                    onDismissRequest()
                }
            }
        }
    }

    // The raw onDismissRequest is passed here, so closing the sheet by any route other than the
    // two buttons skips onPositiveClick and keeps the original flags.
    AppBottomSheet(
        sheetState,
        onDismissRequest,
        contents = contentLambdaList,
        bottom = bottomBarLambdaBlock
    )
}
