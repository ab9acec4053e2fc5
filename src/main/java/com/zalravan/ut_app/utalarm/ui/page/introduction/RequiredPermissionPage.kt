package com.zalravan.ut_app.utalarm.ui.page.introduction

import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsCard
import com.zalravan.ut_app.utalarm.util.NavigationUtil
import com.zalravan.ut_app.utalarm.util.PermissionUtil

@Composable
fun RequiredPermissionPage(navController: NavController) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    var canScheduleExactAlarm by remember { mutableStateOf(false) }
    var canPostNotification by remember { mutableStateOf(false) }
    DisposableEffect(lifecycleOwner) {
        // Re-check permissions each time the page comes back to the foreground
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // Both flags start false and are filled in only here, so until the first ON_START
                // every card shows the open-settings button. The values are read again on each
                // return because the user may grant or revoke them in system settings while this
                // page is stopped.
                canScheduleExactAlarm = PermissionUtil.canScheduleExactAlarm(context)
                canPostNotification = PermissionUtil.canPostNotification(context)
                if (canScheduleExactAlarm && canPostNotification) {
                    // Once both checks pass, the page moves on by itself, and popping up to this
                    // route keeps back navigation from returning here. Because the check runs on
                    // every ON_START, granting the last permission in system settings and coming
                    // back is enough to advance.
                    NavigationUtil.navigate(
                        navController,
                        "BatteryOptimizationPage",
                        popUpTo = "RequiredPermissionPage"
                    )
                }
            }
        }
        // The observer is keyed on lifecycleOwner, so a new owner removes the old observer before
        // adding a new one. Adding it while the owner is already started still delivers ON_START,
        // so the first check runs without waiting for a later resume.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose stops a leaving page from calling navigate on a
            // NavController it no longer belongs to.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    Scaffold(
        topBar = {
            AppBar(
                navController = navController,
                title = stringResource(id = R.string.txt_about_permission),
                false
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
        ) {
            // weight(1f) gives the scrolling area all the height left over inside the outer
            // column, so long explanation text scrolls instead of pushing the cards off screen.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                AppText(
                    text = stringResource(id = R.string.txt_permission_explanation)
                )
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // The exact-alarm card appears only on SDK versions where this permission has to
                // be checked. On other versions the card is hidden, and canScheduleExactAlarm is
                // expected to come back true so the auto-advance check can still pass.
                if (PermissionUtil.isScheduleExactAlarmPermissionCheckRequiredSdkVersion()) {
                    SettingsCard(
                        title = stringResource(id = R.string.txt_alarm_and_reminder_permission),
                        list = listOf {
                            AppText(
                                text = stringResource(id = R.string.txt_alarm_and_reminder_permission_description),
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    bottom = 8.dp
                                )
                            )
                            // A granted permission is shown as a disabled outlined button with an
                            // empty click handler; it is a status label and cannot be pressed.
                            if (canScheduleExactAlarm) {
                                AppOutlinedButton(
                                    text = stringResource(id = R.string.txt_granted),
                                    enabled = false,
                                    onClick = { },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            horizontal = 16.dp,
                                            vertical = 12.dp,
                                        )
                                )
                            } else {
                                // ACTION_REQUEST_SCHEDULE_EXACT_ALARM opens the system screen
                                // where the user grants exact alarms. This screen gives no result
                                // back; the page finds out what happened only through the next
                                // ON_START check.
                                AppElevatedButton(
                                    text = stringResource(id = R.string.txt_open_settings),
                                    onClick = {
                                        context.startActivity(
                                            Intent(
                                                Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                                            )
                                        )
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            horizontal = 16.dp,
                                            vertical = 12.dp,
                                        )
                                )
                            }
                        }
                    )
                }
                SettingsCard(
                    title = stringResource(id = R.string.txt_post_notification_permission),
                    list = listOf {
                        AppText(
                            text = stringResource(id = R.string.txt_post_notification_permission_description),
                            modifier = Modifier.padding(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            )
                        )
                        if (canPostNotification) {
                            AppOutlinedButton(
                                text = stringResource(id = R.string.txt_granted),
                                enabled = false,
                                onClick = { },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 12.dp,
                                    )
                            )
                        } else {
                            AppElevatedButton(
                                text = stringResource(id = R.string.txt_open_settings),
                                onClick = {
                                    context.startActivity(
                                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                                            // EXTRA_APP_PACKAGE makes the notification settings
                                            // screen open on this app's own entry instead of a
                                            // general list.
                                            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                        })
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 12.dp,
                                    )
                            )
                        }
                    }
                )
            }
        }
    }
}
