/*
 * Shows a modal bottom sheet where the user picks how long an alarm runs before it stops by
 * itself, from eight fixed choices between 10 and 3600 seconds. The radio list edits a local
 * draft, and the caller's autoStopSeconds only seeds that draft when the sheet is first composed.
 * Cancel hides the sheet and then calls onDismissRequest. OK passes the draft to onPositiveClick
 * first, then hides and dismisses. Closing the sheet any other way goes straight to
 * onDismissRequest and reports nothing.
 */
package com.zalravan.ut_app.utalarm.ui.component.alarmcommon

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
 * The opt-in is needed because rememberModalBottomSheetState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoStopSecondsSheet(
    autoStopSeconds: Int,
    onDismissRequest: () -> Unit,
    onPositiveClick: (autoStopSeconds: Int) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Skipping the partially expanded state means the sheet opens fully and hide() goes straight
    // to hidden, with no half-open stop.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Selection is only committed when the positive button is pressed
    val draftAutoStopSeconds = remember { mutableIntStateOf(autoStopSeconds) }

    AppBottomSheet(
        sheetState = state,
        onDismissRequest = onDismissRequest,
        contents = listOf { paddingValues ->
            AppText(text = stringResource(R.string.txt_auto_stop_after), color = Color.White, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))

            // Every value is in seconds, and labels of 60 seconds and up are shown in minutes, so
            // each minute label's count times 60 gives its value; for example, 300 is labelled
            // with getMinString(context, 5).
            val dataList = listOf(
                SelectionData(value = 10, name = StringUtil.getSecString(context, 10)),
                SelectionData(value = 60, name = StringUtil.getMinString(context, 1)),
                SelectionData(value = 120, name = StringUtil.getMinString(context, 2)),
                SelectionData(value = 180, name = StringUtil.getMinString(context, 3)),
                SelectionData(value = 300, name = StringUtil.getMinString(context, 5)),
                SelectionData(value = 600, name = StringUtil.getMinString(context, 10)),
                SelectionData(value = 1800, name = StringUtil.getMinString(context, 30)),
                SelectionData(value = 3600, name = StringUtil.getMinString(context, 60))
            )

            // currentValue reads the draft state, so picking a row writes intValue and the
            // recomposition marks that row as checked.
            SettingsRadioSelection(
                selectionDataList = dataList,
                onSelected = { value -> draftAutoStopSeconds.intValue = value },
                currentValue = draftAutoStopSeconds.intValue,
                lazy = false
                    )
        },
        bottom = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                AppOutlinedButton(
                    text = stringResource(R.string.txt_cancel),
                    onClick = {
                        scope.launch {
                            // hide() suspends until the closing animation ends, which is why it
                            // runs in the coroutine scope, and onDismissRequest runs only after
                            // the animation has finished.
                            state.hide()
                            onDismissRequest()
                        }
                    },
                    modifier = Modifier.weight(1f)
                )
                Spacer(Modifier.width(8.dp))
                AppElevatedButton(
                    text = "OK",
                    onClick = {
                        scope.launch {
                            // The value is reported before the suspending hide(), so the caller
                            // still gets the choice if the hide is interrupted and the lines after
                            // it never run.
                            onPositiveClick(draftAutoStopSeconds.intValue)
                            state.hide()
                            onDismissRequest()
                        }
                    },
                    modifier = Modifier.weight(1f)
                )
            }
        }
    )
}
