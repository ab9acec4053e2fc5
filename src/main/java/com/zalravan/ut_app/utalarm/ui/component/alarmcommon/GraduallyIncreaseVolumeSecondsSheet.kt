/*
 * Shows a modal bottom sheet for choosing how many seconds the alarm volume ramps up, from 0
 * (Never) to 60. The caller passes the current value and two callbacks. The choice is held in a
 * local draft that only OK hands to onPositiveClick, while Cancel never reports it. Both buttons
 * animate the sheet closed before calling onDismissRequest, so the caller can remove the sheet
 * from composition in that callback.
 */
package com.zalravan.ut_app.utalarm.ui.component.alarmcommon

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
 * The incoming value only seeds the draft on first composition, because remember has no key, so a
 * new argument while the sheet is open does not reset the user's pick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GraduallyIncreaseVolumeSecondsSheet(
    graduallyIncreaseVolumeSeconds: Int,
    onDismissRequest: () -> Unit,
    onPositiveClick: (graduallyIncreaseVolumeSeconds: Int) -> Unit) {

    // A Context is needed here because StringUtil.getSecString takes one, unlike stringResource,
    // which reads it itself.
    val context = LocalContext.current
    // The scope is tied to this composition, so a pending hide-and-dismiss coroutine is cancelled
    // if the sheet leaves composition first.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet opens fully and hide() goes straight to hidden
    // with no half-open stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Selection is kept as a draft until the user confirms with OK
    var draftGraduallyIncreaseVolumeSeconds by remember { mutableIntStateOf(graduallyIncreaseVolumeSeconds) }

    AppBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
        contents = listOf {

            // Values are seconds, and 0 is the Never option; for example, picking the 15 entry
            // stores 15 in the draft.
            val items = listOf(
                SelectionData(stringResource(R.string.txt_never), value = 0),
                SelectionData(StringUtil.getSecString(context, 5), value = 5),
                SelectionData(StringUtil.getSecString(context, 10), value = 10),
                SelectionData(StringUtil.getSecString(context, 15), value = 15),
                SelectionData(StringUtil.getSecString(context, 20), value = 20),
                SelectionData(StringUtil.getSecString(context, 30), value = 30),
                SelectionData(StringUtil.getSecString(context, 60), value = 60)
            )

            AppText(
                stringResource(R.string.txt_gradually_increase_volume),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )

            Spacer(Modifier.height(8.dp))

            // Tapping an option only changes the draft; nothing reaches the caller until OK.
            SettingsRadioSelection(
                selectionDataList = items,
                onSelected = { draftGraduallyIncreaseVolumeSeconds = it },
                currentValue = draftGraduallyIncreaseVolumeSeconds,
                lazy = false
            )
        },
        bottom = {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                verticalAlignment = Alignment.Top
            ) {
                AppOutlinedButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.txt_cancel),
                    onClick = {
                        coroutineScope.launch {
                            // hide() suspends until the slide-out animation ends, so
                            // onDismissRequest runs after the sheet is visually gone.
                            sheetState.hide()
                            onDismissRequest()
                        }
                    }
                )
                Spacer(modifier = Modifier.width(8.dp))
                AppElevatedButton(
                    modifier = Modifier.weight(1f),
                    text = "OK",
                    onClick = {
                        coroutineScope.launch {
                            // The value is reported before hiding, so if the coroutine is
                            // cancelled during the animation the caller has still received the
                            // confirmed choice.
                            onPositiveClick(draftGraduallyIncreaseVolumeSeconds)
                            sheetState.hide()
                            onDismissRequest()
                        }
                    }
                )
            }
        }
    )
}
