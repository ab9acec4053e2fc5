package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerLayoutType
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.component.app.AppBottomSheet
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.theme.primaryColor
import kotlinx.coroutines.launch

/**
 * Bottom sheet for picking an alarm time. It reports the chosen hour and minute through
 * onPositiveClick. It calls onDismissRequest once the sheet has finished hiding, whether the user
 * cancelled or confirmed.
 */
@ExperimentalMaterial3Api
@Composable
fun NormalAlarmTimePickerSheet(
	initialHour: Int,
	initialMinute: Int,
	onDismissRequest: () -> Unit,
	onPositiveClick: (hour: Int, minute: Int) -> Unit
) {
	val context = LocalContext.current
	val coroutineScope = rememberCoroutineScope()
	// Skipping the partial state means the sheet opens fully expanded and hides straight to
	// dismissed.
	val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
	// Built only once. Later changes to initialHour, initialMinute or the 24-hour setting do not
	// reset a sheet that is already showing. The clock format is read from SharedPrefs at that
	// moment.
	val timePickerState = remember {
		mutableStateOf(
			TimePickerState(
				initialHour = initialHour,
				initialMinute = initialMinute,
				is24Hour = SharedPrefs.is24HourFormat(context)
			)
		)
	}

	AppBottomSheet(
		sheetState = bottomSheetState,
		onDismissRequest = onDismissRequest,
		contents = listOf({
			with(TimePickerDefaults) {
				val colors = colors()
				// The vertical layout is set explicitly, so the dial does not switch to the
				// side-by-side layout in wide windows.
				TimePicker(
					state = timePickerState.value,
					colors = colors.copy(
						timeSelectorSelectedContainerColor = primaryColor.copy(
							alpha = 0.6f
						),
						timeSelectorUnselectedContainerColor = Color(0xFF4B4B4B),
						timeSelectorSelectedContentColor = Color.White,
						timeSelectorUnselectedContentColor = Color.White,
						periodSelectorSelectedContainerColor = primaryColor.copy(
							alpha = 0.6f
						),
						periodSelectorUnselectedContainerColor = Color(0xFF4B4B4B),
						periodSelectorBorderColor = Color(0xFF4B4B4B),
						periodSelectorSelectedContentColor = Color.White,
						periodSelectorUnselectedContentColor = Color.White,
						clockDialColor = Color(0xFF4B4B4B),
						clockDialSelectedContentColor = Color.White,
						clockDialUnselectedContentColor = Color.White,
						selectorColor = primaryColor,
					),
					layoutType = TimePickerLayoutType.Vertical
				)
			}
		}),
		bottom = {
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.padding(horizontal = 16.dp)
			) {
				AppOutlinedButton(
					modifier = Modifier.weight(1f),
					text = stringResource(R.string.txt_cancel),
					onClick = {
						coroutineScope.launch {
							// Cancel waits for the same hide animation but never reports a time.
							bottomSheetState.hide()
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
							// The callback runs before the hide animation, so the caller receives
							// the time even if the hide is interrupted.
							onPositiveClick(
								timePickerState.value.hour,
								timePickerState.value.minute
							)
							// hide() suspends until the animation ends. Calling onDismissRequest
							// afterwards lets the caller remove the sheet without cutting the
							// animation short.
							bottomSheetState.hide()
							onDismissRequest()
						}
					}
				)
			}
		}
	)
}
