/*
 * Shows a modal bottom sheet where the user picks what an alarm does when no earphone is
 * connected, from three integer-coded options. The incoming value seeds a local draft that the
 * radio selection changes without touching the caller. Only the OK button passes the draft out
 * through onPositiveClick. Both buttons animate the sheet closed before calling onDismissRequest.
 * A swipe or outside tap goes to onDismissRequest directly and discards the draft.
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
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EarphoneNotConnectedBehaviourSheet(
    earphoneNotConnectedBehaviour: Int,
    onDismissRequest: () -> Unit,
    onPositiveClick: (earphoneNotConnectedBehaviour: Int) -> Unit
) {
    val context = LocalContext.current
    // Needed because sheetState.hide() is a suspending call that waits while the closing animation
    // runs, so the button handlers must launch it in a coroutine tied to this composition.
    val scope = rememberCoroutineScope()
    // With skipPartiallyExpanded the sheet opens fully and hides straight to closed, with no
    // half-height stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The remember has no key, so the parameter seeds the draft only on first composition. A later
    // change from the caller is not picked up while the sheet stays composed.
    val draftEarphoneNotConnectedBehaviour = remember { mutableIntStateOf(earphoneNotConnectedBehaviour) }

    AppBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
        contents = listOf {
            AppText(
                text = stringResource(R.string.txt_earphone_not_connected),
                color = Color.White,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The options are listed in the order 0, 2, 1, so a row's position does not match its
            // stored value. The selection highlights the row whose value equals the draft and
            // reports the tapped row's value. For example, tapping the second row sets the draft
            // to 2.
            SettingsRadioSelection(
                selectionDataList = listOf(
                    // Values: 0 = ring on speaker, 2 = vibrate only, 1 = do not trigger
                    SelectionData(
                        name = stringResource(R.string.txt_ring_speaker),
                        value = 0
                    ),
                    SelectionData(
                        name = stringResource(R.string.txt_vibrate_without_sound),
                        description = stringResource(R.string.txt_vibrate_without_sound_message),
                        value = 2
                    ),
                    SelectionData(
                        name = stringResource(R.string.txt_not_trigger),
                        value = 1
                    )
                ),
                onSelected = {
                    draftEarphoneNotConnectedBehaviour.intValue = it
                },
                currentValue = draftEarphoneNotConnectedBehaviour.intValue,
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
                // Cancel never reports the draft. hide() completes its slide-down animation before
                // onDismissRequest runs.
                AppOutlinedButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.txt_cancel),
                    onClick = {
                        scope.launch {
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
                        scope.launch {
                            // The chosen value is handed to the caller before the hide animation
                            // starts. The sheet then closes in the same order as Cancel: hide
                            // first, then onDismissRequest.
                            onPositiveClick(draftEarphoneNotConnectedBehaviour.intValue)
                            sheetState.hide()
                            onDismissRequest()
                        }
                    }
                )
            }
        }
    )
}
