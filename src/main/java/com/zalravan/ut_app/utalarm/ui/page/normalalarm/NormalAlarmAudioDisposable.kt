/*
 * Ends alarm playback when a Compose DisposableEffect leaves composition: dispose hands the shared
 * playing flag, player and saved music volume to onStopProcess, then releases the player.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.media.AudioManager
import android.media.MediaPlayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class NormalAlarmAudioDisposable(
    private val audioManager: AudioManager,
    private val isPlaying: MutableState<Boolean>,
    private val mediaPlayer: MutableState<MediaPlayer>,
    private val deviceMusicVolumeSnapshot: MutableIntState,
) : DisposableEffectResult {
    override fun dispose() {
        onStopProcess(
            audioManager = audioManager,
            isPlaying = isPlaying,
            mediaPlayer = mediaPlayer,
            deviceMusicVolumeSnapshot = deviceMusicVolumeSnapshot
        )
        // Released only after onStopProcess has been given the player, since a released
        // MediaPlayer can no longer be used.
        mediaPlayer.value.release()
    }
}
