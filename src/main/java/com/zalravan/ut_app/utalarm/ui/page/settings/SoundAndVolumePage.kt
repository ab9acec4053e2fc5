/*
 * Edits the default alarm sound and its volume, and can preview the sound at that volume. The page
 * reads the settings view model state for the sound's name, type, content and volume index, and
 * writes back through changeSound and changeSoundVolumeIndex. A sound picked elsewhere returns
 * through the back stack entry's saved state and is stored when the page is composed again. One
 * MediaPlayer is kept for the page's lifetime and released on dispose. playPreview resets and
 * refills that player on each start and reports whether playback began.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.SoundInfo
import com.zalravan.ut_app.utalarm.enumclass.SoundType
import com.zalravan.ut_app.utalarm.service.ToastService
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.app.AppSoundTypeSelectSheet
import com.zalravan.ut_app.utalarm.ui.component.app.AppUnplayableSoundWarning
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsCard
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsItem
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentPlay24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentStop24Regular
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.theme.accentColor
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import com.zalravan.ut_app.utalarm.util.DeviceUtil
import com.zalravan.ut_app.utalarm.util.SoundUtil
import java.io.IOException
import kotlin.math.roundToInt

/**
 * The default sound and volume of new alarms. The sound row opens the sound type sheet; the
 * select page it leads to hands the chosen sound back under "selectedSoundInfoJson", which is
 * stored here when the page is shown again.
 */
@Composable
fun SoundAndVolumePage(
    navController: NavController,
    settingsViewModel: SettingsViewModel
) {
    // The context serves the audio manager, the playability check and the preview's data source
    // and toasts.
    val context = LocalContext.current
    // Both slider bounds and each volume change go through this manager's music stream.
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var showSoundTypeSelectSheet by remember { mutableStateOf(false) }
    // Drives the play/stop icon. It turns false on stop, on a failed start, or when the completion
    // listener fires at the end of the sound.
    var isPlaying by remember { mutableStateOf(false) }
    // A single player is remembered so a stop tap reaches the same instance that started, and so
    // dispose can release it.
    val mediaPlayer = remember { MediaPlayer() }
    // Reading the view model's state here means every value below comes from one snapshot per
    // composition.
    val settings = settingsViewModel.state.value

    // With a Unit key, this runs each time the page enters composition, such as on returning from
    // the select page. It does not run on recompositions.
    LaunchedEffect(Unit) {
        val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
        // remove both reads the value and clears it. A later entry into the page therefore cannot
        // apply the same sound twice. When nothing was handed back, the let block is skipped.
        savedStateHandle?.remove<String>(ConstantUtil.selectedSoundInfoJson)?.let {
            settingsViewModel.changeSound(SoundInfo.fromJson(it))
        }
    }
    DisposableEffect(Unit) {
        // Frees the player's native resources when the page leaves composition, which also ends
        // any preview still sounding.
        onDispose { mediaPlayer.release() }
    }

    Scaffold(
        topBar = {
            AppBar(
                navController = navController,
                title = stringResource(R.string.txt_sound_and_volume)
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 8.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SettingsCard(
                title = stringResource(R.string.txt_alarm_sound),
                list = listOf {
                    SettingsItem(
                        title = settings.soundName,
                        icon = FluentChevronRight24Regular,
                        onClick = { showSoundTypeSelectSheet = true }
                    )
                    // The warning sits under the sound row only while SoundUtil reports the stored
                    // type and content as not playable.
                    if (!SoundUtil.isPlayableSound(context, settings.soundType, settings.soundContent)) {
                        AppUnplayableSoundWarning()
                    }
                }
            )
            SettingsCard(
                title = stringResource(R.string.txt_alarm_volume),
                list = listOf {
                    Row(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Previews the default sound on the music stream, the stream the slider
                        // sets, so the level heard is the level stored.
                        IconButton(onClick = {
                            isPlaying = if (isPlaying) {
                                mediaPlayer.stop()
                                false
                            } else {
                                // The result of playPreview becomes isPlaying, so a failed start
                                // leaves the play icon showing.
                                playPreview(context, mediaPlayer, settings.soundType, settings.soundContent) {
                                    isPlaying = false
                                }
                            }
                        }) {
                            Icon(
                                imageVector = if (isPlaying) FluentStop24Regular else FluentPlay24Regular,
                                contentDescription = ""
                            )
                        }
                        // The slider's lower end comes from DeviceUtil rather than being zero.
                        val minVolume = DeviceUtil.getMinAudibleMusicVolume(audioManager)
                        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        // Each drag step sets the music stream itself, with flags 0 so no system
                        // volume panel shows, and stores the same index.
                        Slider(
                            value = settings.soundVolumeIndex.toFloat(),
                            onValueChange = {
                                val volume = it.roundToInt()
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
                                settingsViewModel.changeSoundVolumeIndex(volume)
                            },
                            modifier = Modifier.weight(1f),
                            valueRange = minVolume.toFloat()..maxVolume.toFloat(),
                            steps = (maxVolume - minVolume - 1).coerceAtLeast(0),
                            colors = SliderDefaults.colors(
                                thumbColor = accentColor,
                                activeTrackColor = accentColor
                            )
                        )
                    }
                }
            )
        }
    }

    // The sheet is drawn outside the Scaffold and is opened only by the sound row's click. It gets
    // the navController so that it can lead to the select page.
    AppSoundTypeSelectSheet(
        showSheet = showSoundTypeSelectSheet,
        navController = navController,
        onDismissRequest = { showSoundTypeSelectSheet = false }
    )
}

/**
 * Starts the preview from the beginning; returns whether it plays. A failure shows a toast.
 */
private fun playPreview(
    context: Context,
    mediaPlayer: MediaPlayer,
    soundType: SoundType,
    soundContent: String,
    onCompletion: () -> Unit
): Boolean {
    // A player must be stopped before it is reset, so that the old preview ends first.
    if (mediaPlayer.isPlaying) mediaPlayer.stop()
    // reset returns the player to the idle state, which setDataSource requires. This is true
    // whether the player is new, stopped or finished.
    mediaPlayer.reset()
    try {
        // The legacy music stream type keeps the preview on the stream the slider controls.
        mediaPlayer.setAudioAttributes(
            AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build()
        )
        mediaPlayer.setDataSource(context, SoundUtil.getPlayableSoundUri(context, soundType, soundContent))
        // The listener is set on every start because reset clears the previous one.
        mediaPlayer.setOnCompletionListener { onCompletion() }
        // prepare runs synchronously, so a bad file fails here inside the try rather than later.
        mediaPlayer.prepare()
        mediaPlayer.start()
        return true
    } catch (e: IOException) {
        // A file that cannot be read only shows a toast. SecurityException and any other exception
        // are also sent to Crashlytics.
        ToastService.showToast(context, R.string.txt_file_cannot_played, Toast.LENGTH_LONG)
    } catch (e: SecurityException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        ToastService.showToast(context, R.string.txt_error_occurred_and_check_permission, Toast.LENGTH_LONG)
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        ToastService.showToast(context, R.string.txt_error_occurred, Toast.LENGTH_LONG)
    }
    // Every caught failure reaches this line, so the caller keeps isPlaying false.
    return false
}
