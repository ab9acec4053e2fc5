package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.room.dao.RegistrationDao
import com.zalravan.ut_app.utalarm.ui.component.app.AppBottomSheetListTile
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppUnplayableSoundWarning
import com.zalravan.ut_app.utalarm.ui.icon.FluentArrowUpRight24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentCalendar24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentClock24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentHeadphonesSoundWave24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentPhoneVibrate24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentPlugDisconnected24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentSnooze24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentSpeaker224Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentSpeakerMute24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentTag24Regular
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.ui.theme.dangerBackgroundColor
import com.zalravan.ut_app.utalarm.util.StringUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Compose body for the edit page. All state is hoisted and passed in, so the sheets, dialog and
 * double-tap guard here share state with the page that owns them. Every edit goes into the draft,
 * and nothing is stored until save.
 */
internal class NormalAlarmEditPageBody(
    private val context: Context,
    private val draftNormalAlarmData: MutableState<DraftNormalAlarmData>,
    private val showTimePickerSheet: MutableState<Boolean>,
    private val showWeekdayPickerSheet: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val showSoundTypeSelectSheet: MutableState<Boolean>,
    private val isPlayableSound: MutableState<Boolean>,
    private val audioManager: AudioManager,
    private val isPlaying: MutableState<Boolean>,
    private val mediaPlayer: MutableState<MediaPlayer>,
    private val showSnoozeSecondsSheet: MutableState<Boolean>,
    private val showAutoStopSecondsSheet: MutableState<Boolean>,
    private val showGraduallyIncreaseVolumeSecondsSheet: MutableState<Boolean>,
    private val showEarphoneNotConnectedBehaviourSheet: MutableState<Boolean>,
    private val preventDoubleTap: MutableState<Boolean>,
    private val registrationDao: RegistrationDao,
    private val normalAlarmDetailListModel: NormalAlarmDetailListModel,
    private val navController: NavController,
    private val initDraftNormalAlarmData: DraftNormalAlarmData,
    private val showEditCancelConfirmDialog: MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(padding: PaddingValues) {
    Column(modifier = Modifier.padding(padding).fillMaxSize()) {
      // The settings list takes all remaining height and scrolls on its own, keeping the button
      // row fixed at the bottom.
      Column(
          modifier = Modifier.weight(weight = 1f).verticalScroll(rememberScrollState()),
      ) {
        // These tile handlers are remembered once. This works because they only write to
        // MutableState objects passed in at construction.
        AppBottomSheetListTile(
            leading = clockTitleContent(context, draftNormalAlarmData),
            icon = FluentClock24Regular,
            onClick =
                remember {
                  {
                    showTimePickerSheet.value = true
                  }
                },
        )
        AppBottomSheetListTile(
            title = StringUtil.getWeekdayEnabledString(context, draftNormalAlarmData.value.weekdayFlags),
            icon = FluentCalendar24Regular,
            onClick =
                remember {
                  {
                    showWeekdayPickerSheet.value = true
                  }
                },
        )

        // The tag tile does nothing on tap; editing happens inside the tag content itself.
        AppBottomSheetListTile(
            leading = tagContent(draftNormalAlarmData),
            icon = FluentTag24Regular,
            trailing = {},
            contentPadding = PaddingValues(vertical = 8.dp),
            onClick = { },
        )

        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
        AppBottomSheetListTile(
            title = draftNormalAlarmData.value.soundName,
            icon = FluentHeadphonesSoundWave24Regular,
            onClick =
                {
                  coroutineScope.launch {
                    // Unlike the other tiles, this opens the sheet through a coroutine, and its
                    // lambda is rebuilt on each recomposition instead of being remembered.
                    soundTypeSelectRoutine(showSoundTypeSelectSheet)
                  }
                },
        )

        // The test-play tile appears only when the chosen sound can be played; otherwise a warning
        // takes its place, so the test control can never start an unplayable sound.
        if (isPlayableSound.value) {
          AppBottomSheetListTile(
              leading = soundTestContent(audioManager, context, isPlaying, mediaPlayer, draftNormalAlarmData),
              icon = FluentSpeaker224Regular,
              trailing = {},
          )
        } else {
          AppUnplayableSoundWarning()
        }

        AppBottomSheetListTile(
            title = stringResource(R.string.txt_vibrate),
            icon = FluentPhoneVibrate24Regular,
            trailing = vibrateContent(draftNormalAlarmData),
        )

        HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
        // Zero means snooze is off. Other values are shown as whole minutes by integer division,
        // e.g. 300 seconds reads as 5 minutes and 90 reads as 1.
        val snoozeString: String =
            if (draftNormalAlarmData.value.snoozeSeconds == 0)
                stringResource(R.string.txt_no_snooze)
            else StringUtil.getMinString(context, draftNormalAlarmData.value.snoozeSeconds / 60)
        AppBottomSheetListTile(
            title = snoozeString,
            icon = FluentSnooze24Regular,
            onClick =
                remember {
                  {
                    showSnoozeSecondsSheet.value = true
                  }
                },
        )

        // Ten seconds is the one auto-stop value shown in seconds; all others are shown as whole
        // minutes, so 90 seconds would read as 1 minute.
        val autoStopString: String =
            if (draftNormalAlarmData.value.autoStopSeconds == 10)
                StringUtil.getSecString(context, draftNormalAlarmData.value.autoStopSeconds)
            else StringUtil.getMinString(context, draftNormalAlarmData.value.autoStopSeconds / 60)
        AppBottomSheetListTile(
            title = autoStopString,
            icon = FluentSpeakerMute24Regular,
            onClick =
                remember {
                  {
                    showAutoStopSecondsSheet.value = true
                  }
                },
        )

        // Zero means the volume never ramps up; any other value is shown as is, in seconds.
        val graduallyIncreaseVolumeString =
            if (draftNormalAlarmData.value.graduallyIncreaseVolumeSeconds == 0) stringResource(R.string.txt_never)
            else StringUtil.getSecString(context, draftNormalAlarmData.value.graduallyIncreaseVolumeSeconds)
        AppBottomSheetListTile(
            title = graduallyIncreaseVolumeString,
            icon = FluentArrowUpRight24Regular,
            onClick =
                remember {
                  {
                    showGraduallyIncreaseVolumeSecondsSheet.value = true
                  }
                },
        )

        val earphoneBehaviourString =
            when (draftNormalAlarmData.value.earphoneNotConnectedBehaviour) {
              0 -> stringResource(R.string.txt_ring_speaker)
              1 -> stringResource(R.string.txt_not_trigger)
              2 -> stringResource(R.string.txt_vibrate_without_sound)
              else -> throw UnsupportedOperationException()
            }
        AppBottomSheetListTile(
            title = earphoneBehaviourString,
            icon = FluentPlugDisconnected24Regular,
            onClick =
                remember {
                  {
                    showEarphoneNotConnectedBehaviourSheet.value = true
                  }
                },
        )
      }
      Spacer(modifier = Modifier.height(8.dp))
      Row(modifier = Modifier.padding(horizontal = 8.dp).fillMaxWidth()) {
        // Only an existing alarm can be deleted, so the delete button and its spacer are left out
        // while adding.
        if (!draftNormalAlarmData.value.isAdd) {
          AppElevatedButton(
              modifier = Modifier.weight(1f),
              text = stringResource(R.string.txt_delete),
              color = dangerBackgroundColor,
              contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
              onClick =
                  {
                    // ボタン連打対策
                    if (preventDoubleTap.value) return@AppElevatedButton
                    preventDoubleTap.value = true
                    coroutineScope.launch {
                      // The double-tap flag stays set once the routine starts; nothing here clears
                      // it, so the routine either leaves the page or must reset the flag itself.
                      deleteAlarmRoutine(registrationDao, context, normalAlarmDetailListModel, navController, draftNormalAlarmData)
                    }
                  },
          )
          Spacer(modifier = Modifier.width(8.dp))
        }
        AppOutlinedButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.txt_cancel),
            contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
            onClick =
                {
                  // ボタン連打対策
                  if (preventDoubleTap.value) return@AppOutlinedButton
                  preventDoubleTap.value = true

                  // 変更があるか確認
                  if (draftNormalAlarmData.value == initDraftNormalAlarmData) {
                    // The draft equals its starting copy, so there is nothing to lose and the page
                    // closes without asking. This relies on structural equality of
                    // DraftNormalAlarmData.
                    navController.popBackStack()
                  } else {
                    // Reopen taps before the dialog shows, since no navigation happens on this
                    // path; the dialog's own buttons take over from here and a stuck flag would
                    // lock every button.
                    preventDoubleTap.value = false
                    showEditCancelConfirmDialog.value = true
                  }
                },
        )
        Spacer(modifier = Modifier.width(8.dp))
        AppElevatedButton(
            modifier = Modifier.weight(1f),
            text = if (draftNormalAlarmData.value.isAdd) stringResource(R.string.txt_add) else stringResource(R.string.txt_save),
            contentPadding = PaddingValues(horizontal = 4.dp, vertical = 0.dp),
            onClick = {
              if (preventDoubleTap.value) return@AppElevatedButton
              preventDoubleTap.value = true
              coroutineScope.launch {
                // Same rule as delete: the flag stays set, so a second tap cannot insert or save
                // the alarm twice while the routine runs.
                saveAlarmRoutine(registrationDao, context, normalAlarmDetailListModel, navController, draftNormalAlarmData)
              }
            },
        )
      }
      Spacer(modifier = Modifier.height(8.dp))
    }
  }
}
