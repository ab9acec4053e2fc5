/*
 * Shows the ringing alarm and lets the user snooze or dismiss it. A LaunchedEffect polls for the
 * running registration each second and feeds three remembered values: the registration, the alarm
 * name and whether snooze is offered. The layout reads those values to show the name, the snooze
 * count and the snooze button. Both buttons go through onAction, which fetches the running
 * registration again at the moment of the tap and hands it to the snooze or dismiss service.
 */
package com.zalravan.ut_app.utalarm.ui.page

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.androidservice.RumblingInternalHelper
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.service.AlarmDismissService
import com.zalravan.ut_app.utalarm.service.AlarmSnoozeService
import com.zalravan.ut_app.utalarm.service.RegistrationService
import com.zalravan.ut_app.utalarm.service.ToastService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.AlarmNotificationActivity
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.app.AppTimeText
import com.zalravan.ut_app.utalarm.ui.model.CurrentTimeModel
import com.zalravan.ut_app.utalarm.ui.page.alarmnotification.DismissSwipeButton
import com.zalravan.ut_app.utalarm.ui.theme.hintColor
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The ringing screen: the current time, the ringing alarm, and its snooze button and dismiss swipe.
 * The alarm is the latest registration whose service is running; the services close the screen
 * when they snooze or dismiss it.
 */
@Composable
fun AlarmNotificationPage(currentTimeModel: CurrentTimeModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // This is null until the first poll finds a running registration, and again whenever a poll
    // finds none.
    var registration by remember { mutableStateOf<Registration?>(null) }
    var alarmName by remember { mutableStateOf("") }
    var snoozeEnabled by remember { mutableStateOf(false) }

    // The service marks its registration running just after it starts, so it is read again each second.
    LaunchedEffect(Unit) {
        // The loop never exits on its own. It stops only when LaunchedEffect's coroutine is
        // cancelled as the page leaves composition, at a suspension point such as delay.
        while (true) {
            val runningRegistration = RegistrationService.getServiceRunningRegistration(context)
            // The name and snooze lookups rerun only when a different registration appears, not on
            // every tick. When a poll finds none, the last name and snooze flag stay as they were.
            if (runningRegistration != null && runningRegistration != registration) {
                // A snoozeSeconds of 0 hides the snooze button; any other value shows it.
                snoozeEnabled = RumblingInternalHelper.getRumblingInfo(context, runningRegistration.id.toInt()).snoozeSeconds != 0
                // Only Normal alarms look up a name. Other types, or a missing detail row, give an
                // empty string, which the blank check below hides.
                alarmName = if (runningRegistration.alarmType == AlarmType.Normal) {
                    DatabaseProvider.getDatabase(context).alarmDetailDao()
                        .getByAlarmTypeAndAlarmId(AlarmType.Normal, runningRegistration.alarmId)?.name ?: ""
                } else ""
            }
            // This is assigned on every tick, even when unchanged, so the snooze count shown below
            // follows the latest poll. A null result resets that count to 0, which hides it.
            registration = runningRegistration
            delay(1000)
        }
    }

    // Snooze and dismiss act on the registration running at the tap; with none, the alarm was
    // already snoozed or dismissed elsewhere, and the screen closes.
    val onAction: (suspend (Registration) -> Unit) -> Unit = { action ->
        scope.launch {
            // The registration is read again here instead of using the polled one, which can be up
            // to a second old.
            val runningRegistration = RegistrationService.getServiceRunningRegistration(context)
            if (runningRegistration != null) {
                action(runningRegistration)
            } else {
                // The cast succeeds only inside AlarmNotificationActivity; anywhere else the toast
                // shows and nothing closes.
                ToastService.showToast(context, R.string.txt_already_snoozed_or_dismissed_alarm, Toast.LENGTH_SHORT)
                (context as? AlarmNotificationActivity)?.finishAndLaunchMainActivity()
            }
        }
    }

    // SpaceBetween pushes the time and alarm details to the top and the buttons to the bottom of
    // the padded screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .safeDrawingPadding()
            .padding(24.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(48.dp))
            // The time follows currentTimeModel's state, and the 24-hour setting is read from
            // SharedPrefs on each recomposition.
            AppTimeText(
                instant = Instant.ofEpochMilli(currentTimeModel.state.longValue),
                fontSize = 64.sp,
                amPmFontSize = 24.sp,
                is24Hour = SharedPrefs.is24HourFormat(context)
            )
            Spacer(Modifier.height(16.dp))
            AppText(text = stringResource(R.string.txt_notification_title_time_up), color = Color.White, fontSize = 20.sp)
            if (alarmName.isNotBlank()) {
                AppText(text = alarmName, color = hintColor)
            }
            // With no registration or no snoozes, this line is hidden. After two snoozes it shows
            // the snooze-count label followed by " 2".
            val snoozeCount = registration?.snoozeCount ?: 0
            if (snoozeCount != 0) {
                AppText(text = stringResource(R.string.txt_snooze_count) + " $snoozeCount", color = hintColor)
            }
        }

        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (snoozeEnabled) {
                AppOutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.txt_snooze),
                ) {
                    // The tap is routed through onAction, so if the alarm was already handled it
                    // only shows the toast and closes the screen.
                    onAction { AlarmSnoozeService.stopServiceAndSnoozeAlarm(context, it, true) }
                }
                Spacer(Modifier.height(24.dp))
            }
            DismissSwipeButton(
                onDismissRequested = {
                    onAction { AlarmDismissService.stopServiceAndDismissAlarm(context, it, true) }
                }
            )
            Spacer(Modifier.height(24.dp))
        }
    }
}
