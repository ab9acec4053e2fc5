/*
 * Shows a modal bottom sheet with four tiles for picking where a sound comes from, and routes the
 * user to the matching selection page. Each tile hides the sheet, tells the caller to dismiss it,
 * then navigates. Device pages get a SoundType ordinal in the route. The music-file tile first
 * checks audio-file access and, if that is missing, runs a runtime permission request. A refusal
 * flips a shared flag that shows a dialog offering to open this app's system settings page.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.material3.ExperimentalMaterial3Api
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.ui.icon.FluentCall24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentClockAlarm24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentMusicNote124Regular
import com.zalravan.ut_app.utalarm.util.NavigationUtil
import com.zalravan.ut_app.utalarm.util.PermissionUtil
import kotlinx.coroutines.launch

@Suppress("LongMethod")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppSoundTypeSelectSheet(
    showSheet: Boolean,
    navController: NavController,
    onDismissRequest: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Passing true skips the partially expanded state, so the sheet opens fully expanded and has
    // only shown or hidden states.
    val soundTypeSelectSheetState = rememberModalBottomSheetState(true)
    var isShowPermissionExplanationDialog by remember { mutableStateOf(false) }
    // The launcher is registered on this composable rather than inside the sheet. Its result
    // callback can therefore still run after the sheet has left composition because the caller set
    // showSheet to false.
    val audioAccessPermissionRequest =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // The destination gets the enum ordinal as an integer path segment, so reordering
                // SoundType constants changes the number sent here and in the other device routes.
                NavigationUtil.navigate(navController, "DeviceSoundSelectPage/${SoundType.DeviceMusicFile.ordinal}")
            } else {
                isShowPermissionExplanationDialog = true
            }
        }

    // The caller owns visibility. This sheet only asks to close through onDismissRequest and never
    // clears showSheet itself.
    if (showSheet) {
        AppBottomSheet(
            sheetState = soundTypeSelectSheetState,
            onDismissRequest = onDismissRequest,
            contents = listOf {
                AppBottomSheetListTile(
                    title = stringResource(R.string.txt_in_app_sound),
                    icon = FluentMusicNote124Regular,
                    onClick = {
                        coroutineScope.launch {
                            // hide() suspends until the hide animation finishes. Only then does
                            // the caller remove the sheet and navigation happen, so the sheet
                            // slides away instead of vanishing while the next page opens. The
                            // other three tiles repeat this order.
                            soundTypeSelectSheetState.hide()
                            onDismissRequest()
                            NavigationUtil.navigate(navController, "InAppSoundSelectPage")
                        }
                    }
                )
                AppBottomSheetListTile(
                    title = stringResource(R.string.txt_music_files),
                    icon = FluentMusicNote124Regular,
                    onClick = {
                        coroutineScope.launch {
                            soundTypeSelectSheetState.hide()
                            onDismissRequest()
                            // The permission check runs after the sheet is closed, so a system
                            // permission prompt never appears on top of the sheet.
                            if (PermissionUtil.canAccessAudioFiles(context)) {
                                NavigationUtil.navigate(navController, "DeviceSoundSelectPage/${SoundType.DeviceMusicFile.ordinal}")
                            } else {
                                // The grant or refusal comes back to the callback registered
                                // above. A grant navigates to the same route as the branch above,
                                // and a refusal shows the explanation dialog.
                                audioAccessPermissionRequest.launch(PermissionUtil.getAudioAccessPermission())
                            }
                        }
                    }
                )
                AppBottomSheetListTile(
                    title = stringResource(R.string.txt_system_alarm_sound),
                    icon = FluentClockAlarm24Regular,
                    onClick = {
                        coroutineScope.launch {
                            soundTypeSelectSheetState.hide()
                            onDismissRequest()
                            NavigationUtil.navigate(navController, "DeviceSoundSelectPage/${SoundType.SystemAlarmSound.ordinal}")
                        }
                    }
                )
                AppBottomSheetListTile(
                    title = stringResource(R.string.txt_ringtones),
                    icon = FluentCall24Regular,
                    onClick = {
                        coroutineScope.launch {
                            soundTypeSelectSheetState.hide()
                            onDismissRequest()
                            NavigationUtil.navigate(navController, "DeviceSoundSelectPage/${SoundType.SystemRingtone.ordinal}")
                        }
                    }
                )
            },
        )
    }
    // This sits outside the showSheet block because the permission result usually arrives after
    // the sheet has been dismissed.
    if (isShowPermissionExplanationDialog) {
        AlertDialog(
            onDismissRequest = { isShowPermissionExplanationDialog = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        isShowPermissionExplanationDialog = false
                        val intent = Intent().apply {
                            // Opens this app's details screen in system settings, where the user
                            // can grant the permission by hand after refusing it in the runtime
                            // prompt.
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // The "package:" URI selects which app's details screen the settings
                            // activity shows.
                            data = Uri.parse("package:${context.packageName}")
                        }
                        context.startActivity(intent)
                    }
                ) {
                    Text(text = stringResource(id = R.string.txt_move_settings))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { isShowPermissionExplanationDialog = false }
                ) {
                    // Cancel only closes the dialog and leaves the user on the current screen
                    // without navigating.
                    Text(text = stringResource(id = R.string.txt_cancel))
                }
            },
            title = { Text(text = stringResource(id = R.string.txt_permission_not_granted)) },
            text = { Text(text = stringResource(id = R.string.txt_move_settings_message)) }
        )
    }
}
