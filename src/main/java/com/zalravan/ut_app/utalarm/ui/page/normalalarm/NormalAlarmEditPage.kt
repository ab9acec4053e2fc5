/*
 * Holds all the state of the full alarm editor and passes it to NormalAlarmEditPageBody and the
 * picker sheets. The draft is saved as JSON through rememberSaveable, and each sheet writes back a
 * copy with only its own fields changed. The draft, the sheet flags, the MediaPlayer and the
 * volume snapshot are passed as state objects, so the body and the sheets change the same values.
 * The ON_STOP observer calls onStopProcess, and two DisposableEffects hand their cleanup to
 * NormalAlarmObserverDisposable and NormalAlarmAudioDisposable. Cancelling goes through a confirm
 * dialog that pops the back stack.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.dataclass.SoundInfo
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.ui.component.alarmcommon.AutoStopSecondsSheet
import com.zalravan.ut_app.utalarm.ui.component.alarmcommon.EarphoneNotConnectedBehaviourSheet
import com.zalravan.ut_app.utalarm.ui.component.alarmcommon.EditCancelConfirmDialog
import com.zalravan.ut_app.utalarm.ui.component.alarmcommon.GraduallyIncreaseVolumeSecondsSheet
import com.zalravan.ut_app.utalarm.ui.component.alarmcommon.SnoozeSecondsSheet
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.app.AppSoundTypeSelectSheet
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import com.zalravan.ut_app.utalarm.util.SoundUtil

/**
 * The premium plan's full editor of one alarm. Every edit goes into the draft, which outlives a
 * trip to a sound select page; a sound chosen there comes back through the back stack entry.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NormalAlarmEditPage(
    navController: NavController,
    initDraftNormalAlarmData: DraftNormalAlarmData,
    normalAlarmDetailListModel: NormalAlarmDetailListModel
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one DAO and one AudioManager across recompositions instead of looking them up
    // on every pass.
    val registrationDao = remember { DatabaseProvider.getDatabase(context).registrationDao() }
    val audioManager = remember { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    // The Saver stores the draft with toJson and rebuilds it with fromJson, so edits survive
    // configuration changes and restored instance state. The initial draft is used only when
    // nothing has been saved.
    val draftNormalAlarmData: MutableState<DraftNormalAlarmData> = rememberSaveable(
        saver = Saver(
            save = { it.value.toJson() },
            restore = { mutableStateOf(DraftNormalAlarmData.fromJson(it)) }
        )
    ) { mutableStateOf(initDraftNormalAlarmData) }
    // Each show flag is passed as MutableState, so the body can open a sheet and the matching
    // dismiss callback below can close it.
    val showTimePickerSheet = remember { mutableStateOf(false) }
    val showWeekdayPickerSheet = remember { mutableStateOf(false) }
    val showSoundTypeSelectSheet = remember { mutableStateOf(false) }
    val showSnoozeSecondsSheet = remember { mutableStateOf(false) }
    val showAutoStopSecondsSheet = remember { mutableStateOf(false) }
    val showGraduallyIncreaseVolumeSecondsSheet = remember { mutableStateOf(false) }
    val showEarphoneNotConnectedBehaviourSheet = remember { mutableStateOf(false) }
    val showEditCancelConfirmDialog = remember { mutableStateOf(false) }
    // Passed only to the body; this function does not read it.
    val preventDoubleTap = remember { mutableStateOf(false) }
    // Starts true and is recomputed by the effect below whenever the sound type or content
    // changes.
    val isPlayableSound = remember { mutableStateOf(true) }
    val isPlaying = remember { mutableStateOf(false) }
    // One MediaPlayer for the page, held in state so the body, onStopProcess and the disposables
    // all use the same instance.
    val mediaPlayer = remember { mutableStateOf(MediaPlayer()) }
    // The music volume as it was on opening; the volume slider changes it while the page is open.
    val deviceMusicVolumeSnapshot = remember {
        // Read once when the page first composes. onStopProcess writes this value back to
        // STREAM_MUSIC.
        mutableIntStateOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    // A sound select page leaves its choice on this page's back stack entry.
    val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
    // Keyed on the handle, so it runs again when the current entry's handle changes. remove both
    // reads and clears the key, so one choice is applied only once.
    LaunchedEffect(savedStateHandle) {
        savedStateHandle?.remove<String>(ConstantUtil.selectedSoundInfoJson)?.let {
            val soundInfo = SoundInfo.fromJson(it)
            // Only the three sound fields are replaced; every other field of the draft is kept.
            draftNormalAlarmData.value = draftNormalAlarmData.value.copy(
                soundType = soundInfo.type,
                soundName = soundInfo.name,
                soundContent = soundInfo.content
            )
        }
    }
    // Keyed on the two fields that decide whether the sound can play, so edits to the time or
    // weekdays do not repeat the check.
    LaunchedEffect(draftNormalAlarmData.value.soundType, draftNormalAlarmData.value.soundContent) {
        isPlayableSound.value = SoundUtil.isPlayableSound(
            context,
            draftNormalAlarmData.value.soundType,
            draftNormalAlarmData.value.soundContent
        )
    }

    // Keyed on lifecycleOwner. When the owner changes, the old effect is disposed and the observer
    // is added to the new owner.
    DisposableEffect(lifecycleOwner) {
        // Leaving the app stops the preview and gives the music volume back.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                onStopProcess(audioManager, isPlaying, mediaPlayer, deviceMusicVolumeSnapshot)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Its return value is this effect's dispose result, and it is given the observer and the
        // player.
        NormalAlarmObserverDisposable(lifecycleOwner, observer, mediaPlayer)
    }
    DisposableEffect(Unit) {
        // Keyed on Unit, so its cleanup runs only when the page leaves composition. It gets the
        // same audio state that onStopProcess uses.
        NormalAlarmAudioDisposable(audioManager, isPlaying, mediaPlayer, deviceMusicVolumeSnapshot)
    }

    // The title depends on isAdd from the initial draft, not from the edited one.
    Scaffold(
        topBar = {
            AppBar(
                navController = navController,
                title = stringResource(
                    if (initDraftNormalAlarmData.isAdd) R.string.txt_add_alarm else R.string.txt_edit_alarm
                ),
                showBackButton = false
            )
        },
        content = { NormalAlarmEditPageBody(
            context,
            draftNormalAlarmData,
            showTimePickerSheet,
            showWeekdayPickerSheet,
            coroutineScope,
            showSoundTypeSelectSheet,
            isPlayableSound,
            audioManager,
            isPlaying,
            mediaPlayer,
            showSnoozeSecondsSheet,
            showAutoStopSecondsSheet,
            showGraduallyIncreaseVolumeSecondsSheet,
            showEarphoneNotConnectedBehaviourSheet,
            preventDoubleTap,
            registrationDao,
            normalAlarmDetailListModel,
            navController,
            initDraftNormalAlarmData,
            showEditCancelConfirmDialog
        )(it) }
    )

    // The pickers start from the draft's values. A positive click replaces the draft with a copy
    // holding the new hour and minute, and dismissal only clears the flag.
    if (showTimePickerSheet.value) {
        NormalAlarmTimePickerSheet(
            initialHour = draftNormalAlarmData.value.hourOfDay,
            initialMinute = draftNormalAlarmData.value.minute,
            onDismissRequest = { showTimePickerSheet.value = false },
            onPositiveClick = { hour, minute ->
                draftNormalAlarmData.value = draftNormalAlarmData.value.copy(hourOfDay = hour, minute = minute)
            }
        )
    }
    if (showWeekdayPickerSheet.value) {
        NormalAlarmWeekdayPickerSheet(
            weekdayFlags = draftNormalAlarmData.value.weekdayFlags,
            onDismissRequest = { showWeekdayPickerSheet.value = false },
            onPositiveClick = {
                draftNormalAlarmData.value = draftNormalAlarmData.value.copy(weekdayFlags = it)
            }
        )
    }
    // Unlike the other sheets, this one is always composed: its visibility is passed as showSheet,
    // and it receives navController.
    AppSoundTypeSelectSheet(
        showSheet = showSoundTypeSelectSheet.value,
        navController = navController,
        onDismissRequest = { showSoundTypeSelectSheet.value = false }
    )
    if (showSnoozeSecondsSheet.value) {
        SnoozeSecondsSheet(
            snoozeSeconds = draftNormalAlarmData.value.snoozeSeconds,
            onDismissRequest = { showSnoozeSecondsSheet.value = false },
            onPositiveClick = {
                draftNormalAlarmData.value = draftNormalAlarmData.value.copy(snoozeSeconds = it)
            }
        )
    }
    if (showAutoStopSecondsSheet.value) {
        AutoStopSecondsSheet(
            autoStopSeconds = draftNormalAlarmData.value.autoStopSeconds,
            onDismissRequest = { showAutoStopSecondsSheet.value = false },
            onPositiveClick = {
                draftNormalAlarmData.value = draftNormalAlarmData.value.copy(autoStopSeconds = it)
            }
        )
    }
    if (showGraduallyIncreaseVolumeSecondsSheet.value) {
        GraduallyIncreaseVolumeSecondsSheet(
            graduallyIncreaseVolumeSeconds = draftNormalAlarmData.value.graduallyIncreaseVolumeSeconds,
            onDismissRequest = { showGraduallyIncreaseVolumeSecondsSheet.value = false },
            onPositiveClick = {
                draftNormalAlarmData.value = draftNormalAlarmData.value.copy(graduallyIncreaseVolumeSeconds = it)
            }
        )
    }
    if (showEarphoneNotConnectedBehaviourSheet.value) {
        EarphoneNotConnectedBehaviourSheet(
            earphoneNotConnectedBehaviour = draftNormalAlarmData.value.earphoneNotConnectedBehaviour,
            onDismissRequest = { showEarphoneNotConnectedBehaviourSheet.value = false },
            onPositiveClick = {
                draftNormalAlarmData.value = draftNormalAlarmData.value.copy(earphoneNotConnectedBehaviour = it)
            }
        )
    }
    // Confirming pops the back stack without saving, and the draft is dropped along with this
    // page.
    if (showEditCancelConfirmDialog.value) {
        EditCancelConfirmDialog(
            onDismissRequest = { showEditCancelConfirmDialog.value = false },
            onPositiveTap = { navController.popBackStack() }
        )
    }
}

/**
 * Stops a playing preview and sets the music volume back to what it was when the page opened.
 */
internal fun onStopProcess(
    audioManager: AudioManager,
    isPlaying: MutableState<Boolean>,
    mediaPlayer: MutableState<MediaPlayer>,
    deviceMusicVolumeSnapshot: MutableIntState
) {
    // stop is called only while the player is playing. Calling MediaPlayer.stop in some other
    // states raises an error.
    if (mediaPlayer.value.isPlaying) {
        mediaPlayer.value.stop()
    }
    // Cleared even when nothing was playing, so the preview controls read as stopped after a
    // return.
    isPlaying.value = false
    // A flags value of 0 sets the volume without showing the system volume UI or playing a sound.
    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, deviceMusicVolumeSnapshot.intValue, 0)
}
