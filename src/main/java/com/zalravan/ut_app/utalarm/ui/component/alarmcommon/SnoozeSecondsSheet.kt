/*
 * Shows a modal bottom sheet where the user picks a snooze length in seconds from a fixed set of
 * steps. The pick is kept as a local draft, seeded from the caller's value, and radio taps change
 * only that draft. OK passes the draft to onPositiveClick, then hides the sheet and calls
 * onDismissRequest. Cancel hides and dismisses without reporting anything, so the caller's value
 * stays as it was.
 */
package com.zalravan.ut_app.utalarm.ui.component.alarmcommon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.SelectionData
import com.zalravan.ut_app.utalarm.ui.component.app.AppBottomSheet
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsRadioSelection
import com.zalravan.ut_app.utalarm.util.StringUtil

import kotlinx.coroutines.launch

/**
 * The caller owns the saved snooze value; this composable hands a new one back only through
 * onPositiveClick.
 */
@ExperimentalMaterial3Api
@Composable
fun SnoozeSecondsSheet(
    snoozeSeconds: Int,
    onDismissRequest: () -> Unit,
    onPositiveClick: (snoozeSeconds: Int) -> Unit
) {
    // The context is needed by StringUtil.getMinString to build the minute labels for the options.
    val context = LocalContext.current
    // This scope ties the hide coroutines launched by the buttons to this composition, since
    // sheetState.hide() suspends and cannot run directly in a click handler.
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // remember has no key, so if snoozeSeconds changes while the sheet stays in composition, the
    // draft keeps the value it started with.
    var draftSnoozeSeconds by remember { mutableIntStateOf(snoozeSeconds) }

    AppBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
        contents = listOf(
            {
                AppText(
                    text = stringResource(id = R.string.txt_snooze_length),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Each option stores minutes times 60, so the 5-minute option holds 300 and the
                // 20-minute option 1200, while the no-snooze option holds 0.
                val dataList = listOf(
                    SelectionData(stringResource(id = R.string.txt_no_snooze), value = 0),
                    SelectionData(StringUtil.getMinString(context, 1), value = 60),
                    SelectionData(StringUtil.getMinString(context, 2), value = 60 * 2),
                    SelectionData(StringUtil.getMinString(context, 3), value = 60 * 3),
                    SelectionData(StringUtil.getMinString(context, 5), value = 60 * 5),
                    SelectionData(StringUtil.getMinString(context, 10), value = 60 * 10),
                    SelectionData(StringUtil.getMinString(context, 15), value = 60 * 15),
                    SelectionData(StringUtil.getMinString(context, 20), value = 60 * 20),
                )
                // If the incoming snoozeSeconds matches none of these steps, the radio group
                // shows no option as current until one is tapped.
                SettingsRadioSelection(
                    selectionDataList = dataList,
                    onSelected = { draftSnoozeSeconds = it },
                    currentValue = draftSnoozeSeconds,
                    lazy = false
                            )
            },
        ),
        bottom = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                AppOutlinedButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        coroutineScope.launch {
                            // hide() suspends until the hide animation ends, so onDismissRequest
                            // runs only after the sheet has slid away.
                            sheetState.hide()
                            onDismissRequest()
                        }
                    },
                    text = stringResource(id = R.string.txt_cancel)
                )
                Spacer(modifier = Modifier.width(8.dp))
                AppElevatedButton(
                    modifier = Modifier.weight(1f),
                    onClick = {
                        coroutineScope.launch {
                            // The chosen value is reported first; the sheet then animates out, and
                            // dismissal is requested only after that, all in one coroutine.
                            onPositiveClick(draftSnoozeSeconds)
                            sheetState.hide()
                            onDismissRequest()
                        }
                    },
                    text = "OK"
                )
            }
        }
    )
}
