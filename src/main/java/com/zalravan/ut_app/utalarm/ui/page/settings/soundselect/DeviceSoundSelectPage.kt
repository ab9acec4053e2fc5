/*
 * A Compose screen that lists device sounds of one `SoundType`, plays each tapped entry as a
 * preview, and returns the chosen sound to the previous screen. The list is loaded once into
 * remembered state, then filtered by the search text and mapped to `SelectionData` rows for
 * `SettingsRadioSelection`. The radio list, the preview player and the checkmark button all share
 * the selected content string. Confirming writes the matching `SoundInfo` as JSON into the
 * previous back stack entry's `savedStateHandle` and pops. A single `MediaPlayer` is reused for
 * every preview and released when the screen leaves composition.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings.soundselect

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.SelectionData
import com.zalravan.ut_app.utalarm.dataclass.SoundInfo
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.service.ToastService
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsRadioSelection
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import com.zalravan.ut_app.utalarm.util.SoundUtil

import java.io.IOException

@Composable
fun DeviceSoundSelectPage(
    navController: NavController,
    settingsViewModel: SettingsViewModel,
    soundType: SoundType
) {
    val context = LocalContext.current
    // Starts empty, so the "file not found" branch below shows until `getSoundInfoListAsync`
    // returns, and stays if it returns an empty list.
    var soundInfoList by remember { mutableStateOf(listOf<SoundInfo>()) }

    //初期データ取得
    LaunchedEffect(Unit) {
        //サウンド情報取得
        soundInfoList = SoundUtil.getSoundInfoListAsync(context, soundType)
    }

    // Holds `SoundInfo.content` rather than the name, so changing the search text leaves the
    // selection in place even when its row is filtered out. An empty string means nothing is
    // selected and disables the checkmark button.
    var selectedSoundContent by remember { mutableStateOf("") }
    // `remember` keeps one player instance across recompositions, so `stop` and `reset` act on the
    // player that is actually sounding.
    var mediaPlayer by remember { mutableStateOf(MediaPlayer()) }
    var searchText by remember { mutableStateOf("") }

    DisposableEffect(Unit) {
        onDispose {
            // Frees the native player when the page leaves composition; after this the instance
            // must not be used again.
            mediaPlayer.release()
        }
    }

    Scaffold(
        topBar = {
            val title = when (soundType) {
                // Any other `SoundType` falls to the `else` branch and gets an empty title.
                SoundType.DeviceMusicFile -> stringResource(R.string.txt_music_files)
                SoundType.SystemAlarmSound -> stringResource(R.string.txt_system_alarm_sound)
                SoundType.SystemRingtone -> stringResource(R.string.txt_ringtones)
                else -> ""
            }
            AppBar(navController, title) {

                // The confirm button only appears once sounds are loaded, matching the list area
                // below.
                if (soundInfoList.isNotEmpty()) {
                    IconButton(
                        onClick = {
                            val soundInfo =
                                soundInfoList.firstOrNull { it.content == selectedSoundContent }

                                soundInfo?.let { info ->
                                    // 前の画面のセーブ状態を取得してデータを渡す
                                    navController.previousBackStackEntry?.savedStateHandle?.set(
                                        ConstantUtil.selectedSoundInfoJson,
                                        info.toJson()
                                    )
                                    // The result is stored before popping, so the previous entry
                                    // can read it when it resumes.
                                    navController.popBackStack()
                                    // Returning here skips the unconditional `popBackStack` below,
                                    // so exactly one pop happens. The fallback pop runs only when
                                    // no loaded `SoundInfo` has the selected content.
                                    return@IconButton
                                }

                            navController.popBackStack()
                        },
                        enabled = selectedSoundContent.isNotEmpty()
                    ) {
                        SoundSelectSingletons.DeviceSoundSelectPage.checkmarkIcon()
                    }
                }
            }
        }
    ) {
        if (soundInfoList.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(it)
                    .padding(horizontal = 8.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppText(
                    stringResource(R.string.txt_tap_to_ring_and_select_sound),
                    Modifier.padding(horizontal = 16.dp)
                )

                // 検索用のテキストフィールド
                OutlinedTextField(
                    value = searchText,
                    onValueChange = { searchText = it },
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .fillMaxWidth(),
                    label = { Text(stringResource(R.string.txt_search)) },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) }
                )



                // テキストフィールドの入力内容でフィルタリングされたリストを表示
                SettingsRadioSelection(
                    soundInfoList.filter { soundInfo ->
                        soundInfo.name.contains(searchText, ignoreCase = true)
                    }.map { soundInfo ->
                        SelectionData(
                            name = soundInfo.name,
                            value = soundInfo.content
                        )
                    },
                    onSelected = { value ->
                        selectedSoundContent = value
                        if (mediaPlayer.isPlaying) {
                            // After an optional stop, `reset` puts the player back in the idle
                            // state, which `MediaPlayer` requires before `setDataSource` can be
                            // called again for the next tap.
                            mediaPlayer.stop()
                        }

                        mediaPlayer.reset()
                        try {
                            // Each tap replaces the selection first, so even if playback fails
                            // below, the row stays selected and can still be confirmed.
                            val uri = Uri.parse(selectedSoundContent)
                            // The legacy music stream makes the preview follow media volume.
                            // Attributes must be set before `prepare`, which is why they come
                            // first.
                            val attributes: AudioAttributes =
                                AudioAttributes.Builder().setLegacyStreamType(
                                    AudioManager.STREAM_MUSIC
                                ).build()
                            mediaPlayer.setAudioAttributes(attributes)
                            mediaPlayer.setDataSource(context, uri)
                            // `prepare` is synchronous and blocks the calling thread until the
                            // source is ready; an unreadable or missing file surfaces here as an
                            // `IOException`.
                            mediaPlayer.prepare()
                            mediaPlayer.start()
                        } catch (e: IOException) {
                            //ファイルが破損やそもそも無いなどの原因で再生できない場合
                            ToastService.showToast(
                                context,
                                R.string.txt_file_cannot_played,
                                Toast.LENGTH_LONG
                            )
                        } catch (e: SecurityException) {
                            // A `SecurityException` points to missing read access to the URI, so
                            // it is reported to Crashlytics and the toast asks the user to check
                            // permissions. The `IOException` case above only shows a toast.
                            FirebaseCrashlytics.getInstance().recordException(e)
                            ToastService.showToast(
                                context,
                                R.string.txt_error_occurred_and_check_permission,
                                Toast.LENGTH_LONG
                            )
                        } catch (e: Exception) {
                            // This catch is last so that the more specific cases above take
                            // precedence. Anything else, such as an unparseable data source or a
                            // bad player state, is recorded and shown as a generic error.
                            FirebaseCrashlytics.getInstance().recordException(e)
                            ToastService.showToast(
                                context,
                                R.string.txt_error_occurred,
                                Toast.LENGTH_LONG
                            )
                        }
                    },
                    currentValue = selectedSoundContent,
                    SoundSelectSingletons.DeviceSoundSelectPage.selectedIcon,
                    SoundSelectSingletons.DeviceSoundSelectPage.unselectedIcon
                )
            }
        } else {
            // Shown both while loading is in progress and when no sounds of this type exist.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                AppText(
                    stringResource(R.string.txt_file_not_found),
                    Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
