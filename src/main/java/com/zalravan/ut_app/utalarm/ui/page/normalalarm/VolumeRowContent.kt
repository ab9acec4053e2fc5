/*
 * Builds a row with a play/stop preview button and a volume slider for the draft alarm. The button
 * drives the MediaPlayer held in the caller's state: it resets the player, loads the sound chosen
 * by the draft's soundType and soundContent, prepares synchronously and starts. The completion
 * listener then clears isPlaying. The slider sets the device's music stream volume directly and
 * stores the same level in the draft, so the preview plays at the volume being saved.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.service.ToastService
import com.zalravan.ut_app.utalarm.ui.icon.FluentPlay24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentStop24Regular
import com.zalravan.ut_app.utalarm.ui.theme.accentColor
import com.zalravan.ut_app.utalarm.util.DeviceUtil
import com.zalravan.ut_app.utalarm.util.SoundUtil
import java.io.IOException
import kotlin.math.roundToInt

@Composable
fun VolumeRowContent(
  audioManager: AudioManager,
  context: Context,
  isPlaying: MutableState<Boolean>,
  mediaPlayer: MutableState<MediaPlayer>,
  draftNormalAlarmData: MutableState<DraftNormalAlarmData>,
) {
  Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
    VerticalDivider()
    // The button flips isPlaying; stop sets it false, and the play branch ends true only when the
    // sound starts, and false when a catch shows an error toast.
    IconButton(onClick = {
      isPlaying.value = if (isPlaying.value) {
        // The player is left stopped; the next play press calls reset() before reusing it.
        mediaPlayer.value.stop()
        false
      } else {
        /* Stop whenever playing */
        if (mediaPlayer.value.isPlaying) {
          // Checks the player's own playing state, not the isPlaying flag, so nothing is still
          // sounding when reset() runs.
          mediaPlayer.value.stop()
        }
        /* Set media player to play */
        //reset
        mediaPlayer.value.reset()
        //changes source
        try {
          // Routes the preview through the music stream, the same stream the slider adjusts, so
          // moving the slider is heard during playback.
          mediaPlayer.value.setAudioAttributes(
            AudioAttributes.Builder()
              .setLegacyStreamType(AudioManager.STREAM_MUSIC)
              .build()
          )

          // An unreadable source surfaces as an IOException, either here or from prepare(), and
          // lands in the first catch.
          mediaPlayer.value.setDataSource(
            context,
            SoundUtil.getPlayableSoundUri(
              context = context,
              soundType = draftNormalAlarmData.value.soundType,
              soundContent = draftNormalAlarmData.value.soundContent
            )
          )
          //set on completion
          mediaPlayer.value.setOnCompletionListener {
            // Clears the flag when the sound ends on its own, so the icon returns to play without
            // a press.
            isPlaying.value = false
          }
          //prepare
          mediaPlayer.value.prepare()
          //play
          mediaPlayer.value.start()
          true
        } catch (ignored: IOException) {
          // For an IOException, only a toast is shown and nothing is recorded.
          ToastService.showToast(
            context = context,
            resId = R.string.txt_file_cannot_played,
            Toast.LENGTH_LONG
          )
          false
        } catch (e: SecurityException) {
          // A SecurityException is recorded to Crashlytics, and the toast asks the user to check
          // permissions.
          FirebaseCrashlytics.getInstance().recordException(e)
          ToastService.showToast(
            context = context,
            resId = R.string.txt_error_occurred_and_check_permission,
            Toast.LENGTH_LONG
          )
          false
        } catch (e: Exception) {
          // This catch-all comes after the narrower types, so it only handles other failures: it
          // records them and shows a generic error toast.
          FirebaseCrashlytics.getInstance().recordException(e)
          ToastService.showToast(context = context, R.string.txt_error_occurred, Toast.LENGTH_LONG)
          false
        }
      }
    }) {
      // The icon mirrors isPlaying: stop while playing, play otherwise.
      Icon(
        imageVector = if (isPlaying.value) {
          FluentStop24Regular
        } else {
          FluentPlay24Regular
        },
        contentDescription = "",
        tint = Color.White
      )
    }
    Spacer(modifier = Modifier.width(4.dp))
    // The slider shows the draft's stored volume, not the live device level. The flag 0 in
    // setStreamVolume means no system volume panel appears. For example, with a minimum audible
    // level of 1 and a maximum of 15, the range is 1..15 and steps = 15 - 1 - 1 = 13. That gives
    // 15 positions, one per integer level, so roundToInt always yields an exact level.
    Slider(
      value = draftNormalAlarmData.value.volume.toFloat(),
      onValueChange = {
        val convertVolume = it.roundToInt()
        //change volume
        audioManager.setStreamVolume(
          AudioManager.STREAM_MUSIC,
          convertVolume,
          0
        )
        //set data
        draftNormalAlarmData.value = draftNormalAlarmData.value.copy(
          volume = convertVolume
        )
      },
      modifier = Modifier.weight(1f),
      valueRange = DeviceUtil.getMinAudibleMusicVolume(audioManager).toFloat()
        .rangeTo(
          audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            .toFloat()
        ),
      //one step per volume level
      steps = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) -
          DeviceUtil.getMinAudibleMusicVolume(audioManager) - 1,
      colors = SliderDefaults.colors(
        thumbColor = accentColor,
        activeTrackColor = accentColor
      )
    )
  }
}
