/*
 * Renders a countdown-alarm screen with a circular progress ring, a time readout, the expected
 * ring time, and control buttons. The status in remainingTimeModel picks one of three layouts.
 * NotRunning shows the chosen duration in minutes with add and reset buttons. Running shows the
 * time left with a stop button. Finished shows snooze and dismiss buttons that act on the newest
 * registration in the passed list. Starting a countdown clears earlier countdown alarms first,
 * then starts remainingTimeModel and schedules the alarm through ScheduleService. Stopping cancels
 * both the model and the scheduled alarms.
 */
package com.zalravan.ut_app.utalarm.ui.page.countdownalarm

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.ProgressIndicatorStatus
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.service.AlarmDismissService
import com.zalravan.ut_app.utalarm.service.AlarmSnoozeService
import com.zalravan.ut_app.utalarm.service.ScheduleService
import com.zalravan.ut_app.utalarm.service.ToastService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.component.app.AppCircleElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppCircleOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.app.AppTimeText
import com.zalravan.ut_app.utalarm.ui.icon.FluentDelete24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentFive24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentOne24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentPlay24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentSpeaker224Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentStop24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentTen24Regular
import com.zalravan.ut_app.utalarm.ui.model.CountdownAlarmDurationModel
import com.zalravan.ut_app.utalarm.ui.model.DynamicRingTimeModel
import com.zalravan.ut_app.utalarm.ui.model.RemainingTimeModel
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.theme.appCircleButtonSize
import com.zalravan.ut_app.utalarm.ui.theme.primaryColor
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import com.zalravan.ut_app.utalarm.util.StringUtil

import java.time.Instant

import kotlinx.coroutines.launch

/**
 * The chosen duration lives in countdownAlarmDurationModel as milliseconds. Which controls appear
 * is decided on each recomposition from remainingTimeModel's current status.
 */
@Composable
fun CountdownAlarmPage(
	settingsViewModel: SettingsViewModel,
	countdownAlarmDurationModel: CountdownAlarmDurationModel,
	remainingTimeModel: RemainingTimeModel,
	dynamicRingTimeModel: DynamicRingTimeModel,
	serviceRunningCountdownAlarmRegistrationList: List<Registration>
) {
	val context:Context = LocalContext.current
	val coroutineScope = rememberCoroutineScope()
	// Arrangement.Bottom together with the weighted Box below keeps the button rows at the bottom,
	// while the ring takes all the space left above them.
	Column(
		modifier = Modifier.padding(horizontal = 8.dp).fillMaxSize(),
		verticalArrangement = Arrangement.Bottom,
	) {
		Box(
			modifier = Modifier.fillMaxWidth().weight(1f).padding(16.dp),
			contentAlignment = Alignment.Center
		) {
			CircularProgressIndicator(
				progress = {
					when (remainingTimeModel.state.value.status) {
						// The fraction of time still left drives the ring. For example, 30000 ms
						// remaining of a 60000 ms duration gives 0.5, so the ring empties as the
						// countdown runs.
						ProgressIndicatorStatus.Running -> {remainingTimeModel.state.value.remainingDuration.toFloat() / remainingTimeModel.state.value.duration}
						ProgressIndicatorStatus.NotRunning -> 1.0f
						ProgressIndicatorStatus.Finished -> 0.0f
					}
				},
				modifier = Modifier.aspectRatio(1f).fillMaxWidth(),
				color = primaryColor,
				strokeWidth = 8.dp,
				trackColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.24f),
			)
			Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				// These branches match the progress lambda above: NotRunning shows a full ring and
				// Finished shows an empty one.
				when (remainingTimeModel.state.value.status) {
					ProgressIndicatorStatus.Running -> {
						// Round up so a partly elapsed second is still shown
						AppText(
							text = StringUtil.getCountdownString(remainingTimeModel.state.value.remainingDuration + 999),
							fontSize = 56.sp
						)
					}
					ProgressIndicatorStatus.NotRunning -> {
						Row(
							horizontalArrangement = Arrangement.Center,
							verticalAlignment = Alignment.Top
						) {
							// Integer division drops any partial minute, so 90000 ms is shown as
							// "1".
							AppText(
								text = (countdownAlarmDurationModel.state / 60000L).toString(),
								modifier = Modifier.alignByBaseline(),
								fontSize = 56.sp
							)
							Spacer(Modifier.width(4.dp))
							AppText(
								text = "min",
								modifier = Modifier.alignByBaseline(),
								fontSize = 28.sp
							)
						}
					}
					// Once finished, the readout shows a zero countdown instead of the remaining
					// duration.
					ProgressIndicatorStatus.Finished -> {
						AppText(
							text = StringUtil.getCountdownString(0),
							fontSize = 56.sp
						)
					}
				}
				Spacer(Modifier.height(8.dp))
				Row(
					horizontalArrangement = Arrangement.Center,
					verticalAlignment = Alignment.CenterVertically,
				) {
					Icon(
						imageVector = FluentSpeaker224Regular,
						contentDescription = ""
					)
					Spacer(Modifier.width(4.dp))
					// Before a start, the preview ring time from dynamicRingTimeModel is shown.
					// After a start, the ring time stored when the countdown began is shown.
					RingTimeText((if (remainingTimeModel.state.value.status == ProgressIndicatorStatus.NotRunning) dynamicRingTimeModel.state.value.ringUnixTime else remainingTimeModel.state.value.ringUnixTime), settingsViewModel.state.value.is24HourFormat)
				}
			}
		}
		Spacer(Modifier.height(8.dp))
		// The row has a fixed height even when its buttons are hidden, so the ring area keeps the
		// same size in every state.
		Row(
			modifier = Modifier.fillMaxWidth().height(appCircleButtonSize),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.Top,
		) {
			if (remainingTimeModel.state.value.status == ProgressIndicatorStatus.NotRunning) {
				// The countdown duration is capped at 199 minutes (11940000 ms)
				AppCircleOutlinedButton(
					content = {
						Icon(
							imageVector = FluentTen24Regular,
							contentDescription = ""
						)
					},
					onPressed = {
						if ((countdownAlarmDurationModel.state + 600000) > ConstantUtil.countdownAlarmMaxMillisecond)
						{
							// Rather than rejecting the press, the duration is clamped to the
							// maximum. For example, at 5 minutes below the limit, pressing +10 min
							// sets exactly the limit and shows the toast.
							countdownAlarmDurationModel.set(ConstantUtil.countdownAlarmMaxMillisecond)
							ToastService.showToast(context, R.string.txt_countdown_alarm_max_limit, Toast.LENGTH_SHORT)
						}
						else {
							// 600000 ms is ten minutes, which matches the icon on this button.
							countdownAlarmDurationModel.add(600000)
						}
					}
				)
				Spacer(Modifier.width(12.dp))
				AppCircleOutlinedButton(
					content = {
						Icon(
							imageVector = FluentFive24Regular,
							contentDescription = ""
						)
					},
					onPressed = {
						if ((countdownAlarmDurationModel.state + 300000) > ConstantUtil.countdownAlarmMaxMillisecond)
						{
							// Same clamping as the ten-minute button, here with a 300000 ms (five
							// minute) step.
							countdownAlarmDurationModel.set(ConstantUtil.countdownAlarmMaxMillisecond)
							ToastService.showToast(context, R.string.txt_countdown_alarm_max_limit, Toast.LENGTH_SHORT)
						}
						else {
							countdownAlarmDurationModel.add(300000)
						}
					}
				)
				Spacer(Modifier.width(12.dp))
				AppCircleOutlinedButton(
					content = {
						Icon(
							imageVector = FluentOne24Regular,
							contentDescription = ""
						)
					},
					onPressed = {
						if ((countdownAlarmDurationModel.state + 60000) > ConstantUtil.countdownAlarmMaxMillisecond)
						{
							// Same clamping again, with a 60000 ms (one minute) step.
							countdownAlarmDurationModel.set(ConstantUtil.countdownAlarmMaxMillisecond)
							ToastService.showToast(context, R.string.txt_countdown_alarm_max_limit, Toast.LENGTH_SHORT)
						}
						else {
							countdownAlarmDurationModel.add(60000)
						}
					}
				)
			}
		}
		Spacer(Modifier.height(8.dp))
		Row(
			modifier = Modifier.fillMaxWidth().height(appCircleButtonSize),
			horizontalArrangement = Arrangement.Center,
			verticalAlignment = Alignment.Top,
		) {
			if (remainingTimeModel.state.value.status == ProgressIndicatorStatus.Finished) {
				// A snooze length of zero hides the snooze button, and the dismiss button,
				// weighted at 1f, then fills the row alone.
				if (SharedPrefs.getSnoozeMinute(context) != 0) {
					AppOutlinedButton(
						modifier = Modifier.weight(1f),
						text = stringResource(R.string.txt_snooze),
						onClick = {
							coroutineScope.launch {
								// With an empty list the press does nothing, because there is no
								// running alarm service to act on.
								if (serviceRunningCountdownAlarmRegistrationList.isNotEmpty()) {
									// The registration with the largest unixTime is picked.
									// maxByOrNull cannot return null here because the list was
									// checked non-empty just above.
									val registration = serviceRunningCountdownAlarmRegistrationList.maxByOrNull { it.unixTime }!!
									AlarmSnoozeService.stopServiceAndSnoozeAlarm(context, registration, true)
								}
							}
						}
					)
					Spacer(Modifier.width(8.dp))
				}
				AppOutlinedButton(
					modifier = Modifier.weight(1f),
					text = stringResource(R.string.txt_dismiss),
					onClick = {
						coroutineScope.launch {
							if (serviceRunningCountdownAlarmRegistrationList.isNotEmpty()) {
								// Dismiss targets the same newest registration that snooze would.
								val registration = serviceRunningCountdownAlarmRegistrationList.maxByOrNull { it.unixTime }!!
								AlarmDismissService.stopServiceAndDismissAlarm(context, registration, true)
							}
						}
					}
				)
			}
			else {
				// Outside the Finished state a single button toggles the countdown, and its icon
				// follows the status: stop while running, play otherwise.
				AppCircleElevatedButton(
					content = {
						Icon(
							imageVector = if (remainingTimeModel.state.value.status == ProgressIndicatorStatus.Running) FluentStop24Regular else FluentPlay24Regular,
							contentDescription = "",
							modifier = Modifier.size(24.dp),
							tint = Color.White,
						)
					},
					onPressed = {
						coroutineScope.launch {
							// The status is read again when the coroutine runs, so the action
							// matches the state at press time rather than at composition.
							if (remainingTimeModel.state.value.status == ProgressIndicatorStatus.Running) {
								remainingTimeModel.cancel()
								// Both the on-screen countdown and the scheduled alarms are
								// cleared, so a stopped countdown neither keeps ticking nor rings.
								ScheduleService.cancelAllCountdownAlarm(context)
							} else {
								// A zero duration starts nothing: no model update and no alarm is
								// scheduled.
								if (countdownAlarmDurationModel.state == 0L) {
									return@launch
								}
								// Any countdown alarm scheduled earlier is cleared before the new
								// one is scheduled.
								ScheduleService.cancelAllCountdownAlarm(context)

								val epochMilli = Instant.now().toEpochMilli()
								// The ring time is the current time plus the duration. For
								// example, a now of 1000000 ms with a 300000 ms duration rings at
								// 1300000 ms.
								val ringUnixTime = epochMilli + countdownAlarmDurationModel.state
								// The model receives both the absolute ring time and the full
								// duration, and the progress ring later divides by that duration.
								remainingTimeModel.start(ringUnixTime, countdownAlarmDurationModel.state)
								ScheduleService.activateCountdownAlarm(context, ringUnixTime, 0)
							}
						}
					}
				)
			}
			// The reset button is shown only before a start. Resetting to zero makes the play
			// button do nothing until time is added again.
			if (remainingTimeModel.state.value.status == ProgressIndicatorStatus.NotRunning)
			{
				Spacer(Modifier.width(12.dp))
				AppCircleOutlinedButton(
					content = {
						Icon(
							imageVector = FluentDelete24Regular,
							contentDescription = ""
						)
					},
					onPressed = {
						countdownAlarmDurationModel.resetToZero()
					}
				)
			}

		}
	}
}

/**
 * Converts an epoch-millisecond ring time into an Instant and shows it through AppTimeText, in
 * 24-hour or AM/PM form depending on the flag.
 */
@Composable
fun RingTimeText(ringUnixTime: Long, is24HourFormat: Boolean) {
	val ringInstant = Instant.ofEpochMilli(ringUnixTime)
	AppTimeText(ringInstant, fontSize = 20.sp, amPmFontSize = 16.sp, is24Hour = is24HourFormat)
}
