/*
 * Cleans up when a Compose DisposableEffect ends: dispose first detaches the lifecycle observer
 * from its owner so it gets no further events, then releases the shared MediaPlayer.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.media.MediaPlayer

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class NormalAlarmObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val mediaPlayer: MutableState<MediaPlayer>,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        mediaPlayer.value.release()
    }
}
