package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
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
import com.zalravan.ut_app.utalarm.room.entity.AlarmDetail
import com.zalravan.ut_app.utalarm.room.entity.NormalAlarm
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.service.AlarmDismissService
import com.zalravan.ut_app.utalarm.service.AlarmSnoozeService
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.app.AppTimeText
import com.zalravan.ut_app.utalarm.ui.icon.FluentTag24Regular
import com.zalravan.ut_app.utalarm.ui.theme.appFontSize
import com.zalravan.ut_app.utalarm.ui.theme.appSubFontSize
import com.zalravan.ut_app.utalarm.ui.theme.cardBackgroundColor
import com.zalravan.ut_app.utalarm.ui.theme.hintColor
import com.zalravan.ut_app.utalarm.util.DateUtil
import com.zalravan.ut_app.utalarm.util.StringUtil
import java.time.Instant
import kotlinx.coroutines.launch

/**
 * onCheckedChange may be null, in which case the switch is passed a null handler.
 */
@Composable
fun NormalAlarmListTile(
    normalAlarm: NormalAlarm,
    alarmDetail: AlarmDetail,
    isActive: Boolean,
    serviceRunningRegistration: Registration?,
    activeSnoozeRegistration: Registration?,
    onCheckedChange: ((Boolean) -> Unit)?,
    onTap: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // The tile shows one of three mutually exclusive layouts, checked in priority order: an alarm
    // that is ringing now wins over a pending snooze, and the plain editable row appears only when
    // neither registration exists. The two special layouts drop the click handler and the switch,
    // so a ringing or snoozed alarm can't be opened or toggled from here.
    if (serviceRunningRegistration != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(cardBackgroundColor, RoundedCornerShape(12.dp))
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The alarm's hour and minute are placed on today's date only to give AppTimeText an
            // Instant to format; the day itself is not shown here.
            AppTimeText(
                instant = DateUtil.getInstantOfTodayAt(normalAlarm.hourOfDay, normalAlarm.minute),
                fontSize = 24.sp,
                amPmFontSize = 18.sp,
                is24Hour = SharedPrefs.is24HourFormat(context)
            )

            // The counter is hidden while no snooze has happened yet, so a first ring shows only
            // the time.
            if (serviceRunningRegistration.snoozeCount != 0) {
                Spacer(modifier = Modifier.height(1.dp))
                AppText(text = stringResource(id = R.string.txt_snooze_count) + " ${serviceRunningRegistration.snoozeCount}",
                    color = hintColor)
            }

            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // A snooze length of zero hides the snooze button and its trailing spacer, leaving
                // dismiss as the only action, which then fills the whole row through its weight.
                if (SharedPrefs.getSnoozeMinute(context) != 0) {
                    AppOutlinedButton(
                        text = stringResource(id = R.string.txt_snooze),
                        modifier = Modifier.weight(1f)
                    ) {
                        // The service calls are launched in the composable's scope, so they are
                        // cancelled if the tile leaves composition before they finish.
                        scope.launch {
                            AlarmSnoozeService.stopServiceAndSnoozeAlarm(
                                context,
                                serviceRunningRegistration,
                                finishAlarmNotificationActivity = true
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                }

                AppOutlinedButton(
                    text = stringResource(id = R.string.txt_dismiss),
                    modifier = Modifier.weight(1f)
                ) {
                    scope.launch {
                        AlarmDismissService.stopServiceAndDismissAlarm(
                            context,
                            serviceRunningRegistration,
                            finishAlarmNotificationActivity = true
                        )
                    }
                }
            }
        }
    } else if (activeSnoozeRegistration != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(cardBackgroundColor, RoundedCornerShape(12.dp))
                .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppTimeText(
                instant = DateUtil.getInstantOfTodayAt(normalAlarm.hourOfDay, normalAlarm.minute),
                fontSize = 24.sp,
                amPmFontSize = 18.sp,
                is24Hour = SharedPrefs.is24HourFormat(context)
            )

            Spacer(modifier = Modifier.height(1.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                AppText(text = stringResource(id = R.string.txt_next_alarm_time),
                    color = hintColor)

                // unixTime is read as epoch milliseconds; for example 1700000000000 maps to an
                // instant in November 2023 UTC.
                // The snooze time is shown without its date.
                val snoozeInstant = Instant.ofEpochMilli(activeSnoozeRegistration.unixTime)
                AppTimeText(
                    instant = snoozeInstant,
                    fontSize = appFontSize,
                    amPmFontSize = appSubFontSize,
                    is24Hour = SharedPrefs.is24HourFormat(context),
                    color = hintColor,
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
            AppElevatedButton(
                text = stringResource(id = R.string.txt_disable_snooze),
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF0085C9)
            ) {
                scope.launch {
                    // Cancelling a snooze goes through dismissAlarm with the snooze registration
                    // rather than a stop-service call, since no ringing service is running in this
                    // state.
                    AlarmDismissService.dismissAlarm(
                        context,
                        activeSnoozeRegistration
                    )
                }
            }
        }
    } else {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onTap() }
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                AppTimeText(
                    instant = DateUtil.getInstantOfTodayAt(normalAlarm.hourOfDay, normalAlarm.minute),
                    fontSize = 24.sp,
                    amPmFontSize = 18.sp,
                    is24Hour = SharedPrefs.is24HourFormat(context)
                )

                Spacer(modifier = Modifier.height(1.dp))
                AppText(
                    text = StringUtil.getWeekdayEnabledString(context, normalAlarm.weekdayFlags),
                    color = hintColor
                )

                //alarm name
                if (PlanStatusService.hasPremiumAccess(context) && alarmDetail.name.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Row (verticalAlignment = Alignment.CenterVertically) {
                        Icon(imageVector = FluentTag24Regular,
                            contentDescription = "",
                            tint = hintColor)

                        Spacer(modifier = Modifier.width(4.dp))
                        AppText(text = alarmDetail.name, color = hintColor)
                    }
                }
            }

            Spacer(modifier = Modifier.width(8.dp))
            // The switch shows normalAlarm.enabled, while isActive only controls how the time text
            // is styled, so the two can differ.
            Switch(
                checked = normalAlarm.enabled,
                onCheckedChange = onCheckedChange
            )
        }
    }
}
