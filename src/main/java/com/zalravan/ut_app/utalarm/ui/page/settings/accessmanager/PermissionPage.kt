/*
 * Lists the permissions the app depends on, each with its granted state and a way to grant it. The
 * three flags come from PermissionUtil when the page is first composed. They are read again on
 * each ON_START, so changes made in system screens show once the user comes back. The notification
 * and exact-alarm cards send the user to system settings screens. The audio card asks for the
 * runtime permission and falls back to the app's details screen when the request is denied. Each
 * card is drawn by PermissionCard from a title, a description, a granted flag and an action.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings.accessmanager

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsCard
import com.zalravan.ut_app.utalarm.ui.theme.dangerBackgroundColor
import com.zalravan.ut_app.utalarm.util.PermissionUtil

/**
 * Access manager tab that shows each permission the alarms rely on, whether it is granted, and a
 * button to the system screen that grants it.
 */
@Composable
fun PermissionPage() {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Below Android 12 this is always true. The matching card is hidden there anyway.
    var canScheduleExactAlarm by remember { mutableStateOf(PermissionUtil.canScheduleExactAlarm(context)) }
    var canPostNotification by remember { mutableStateOf(PermissionUtil.canPostNotification(context)) }
    var canAccessAudioFiles by remember { mutableStateOf(PermissionUtil.canAccessAudioFiles(context)) }
    // A denied request (or one the system no longer shows) leads to this app's details screen.
    val audioAccessPermissionRequest =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            canAccessAudioFiles = isGranted
            // The result callback records the answer even when it is a grant. This lets the card
            // flip to granted without waiting for ON_START.
            if (!isGranted) {
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
                )
            }
        }
    DisposableEffect(lifecycleOwner) {
        // The states are read again each time the page returns from the system settings.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // All three flags are refreshed together because any of them may have changed in
                // the system screens opened from this page.
                canScheduleExactAlarm = PermissionUtil.canScheduleExactAlarm(context)
                canPostNotification = PermissionUtil.canPostNotification(context)
                canAccessAudioFiles = PermissionUtil.canAccessAudioFiles(context)
            }
        }
        // A new observer receives the events up to the lifecycle's current state, so ON_START also
        // runs right after it is added.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp)
            .verticalScroll(rememberScrollState())
    ) {
        // The exact-alarm card exists only on Android 12 and later, where that access is required
        // and can be withdrawn.
        if (PermissionUtil.isScheduleExactAlarmPermissionCheckRequiredSdkVersion()) {
            // The package: URI opens the Alarms & reminders switch for this app directly.
            PermissionCard(
                title = stringResource(R.string.txt_alarm_and_reminder_permission),
                description = stringResource(R.string.txt_alarm_and_reminder_permission_description),
                isGranted = canScheduleExactAlarm,
                onOpenSettings = {
                    context.startActivity(
                        Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:${context.packageName}"))
                    )
                }
            )
        }
        // The notification card is always present. Before Android 13 the granted state depends
        // only on the app's notification switch.
        PermissionCard(
            title = stringResource(R.string.txt_post_notification_permission),
            description = stringResource(R.string.txt_post_notification_permission_description),
            isGranted = canPostNotification,
            onOpenSettings = {
                context.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        // The notification settings screen finds the app through this extra rather
                        // than through a data URI.
                        putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    }
                )
            }
        )
        // The permission name depends on the Android version: READ_MEDIA_AUDIO from Android 13,
        // and READ_EXTERNAL_STORAGE before that.
        PermissionCard(
            title = stringResource(R.string.txt_access_audio_files_permission),
            description = stringResource(R.string.txt_access_audio_files_permission_description),
            isGranted = canAccessAudioFiles,
            onOpenSettings = { audioAccessPermissionRequest.launch(PermissionUtil.getAudioAccessPermission()) }
        )
    }
}

/**
 * One permission: its explanation, then either a disabled "granted" label or the "not granted"
 * notice with a button that opens the granting screen.
 */
@Composable
private fun PermissionCard(
    title: String,
    description: String,
    isGranted: Boolean,
    onOpenSettings: () -> Unit
) {
    // The card takes its items as one composable block, wrapped in a single-item list.
    SettingsCard(
        title = title,
        list = listOf {
            AppText(
                text = description,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            )
            // A granted permission gets a disabled outlined button, so nothing happens when it is
            // tapped.
            if (isGranted) {
                AppOutlinedButton(
                    text = stringResource(R.string.txt_granted),
                    enabled = false,
                    onClick = { },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                )
            } else {
                // This warning strip uses the same double padding as the battery page's warning.
                AppText(
                    text = stringResource(R.string.txt_permission_not_granted),
                    color = Color.White,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .background(dangerBackgroundColor)
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                )
                // The caller's action is passed straight through. The card itself does not know
                // which screen or request it opens.
                AppElevatedButton(
                    text = stringResource(R.string.txt_open_settings),
                    onClick = onOpenSettings,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                )
            }
        }
    )
}
