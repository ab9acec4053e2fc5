/*
 * Shows a fixed list of in-app alarm sounds, plays whichever one the user taps, and hands the
 * chosen sound back to the previous screen. Every tap goes through one remembered MediaPlayer that
 * is stopped, reset, pointed at the sound's raw resource, prepared and started in that order. The
 * confirm button looks up the selected content key, stores the matching SoundInfo as JSON in the
 * previous back stack entry's SavedStateHandle, then pops back. The player is released when the
 * page leaves composition.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings.soundselect

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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

// 앱 내부 알람 사운드 선택 페이지
@Composable
fun InAppSoundSelectPage(
    navController : NavController,
    settingsViewModel: SettingsViewModel,
){
    // Needed both to build the resource URI from the package name and to show toasts when playback
    // fails.
    val context = LocalContext.current

    // 알람 사운드 리스트 파일명과 내용 추가
    val soundInfoList = listOf(
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_alarm1), "alarm1"),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_alarm2), "alarm2"),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_alarm3), "alarm3"),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_rotary_phone), "rotary_phone"),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_cuckoo_clock), "cuckoo_clock"),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_ave_maria), "ave_maria"),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_pomp_and_circumstance), "pomp_and_circumstance"),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_joy_of_mans_desiring), "joy_of_mans_desiring"),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_the_planets_jupiter), "the_planets_jupiter"),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_waltz_of_the_flowers), "waltz_of_the_flowers"),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_eine_kleine), "eine_kleine"),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_loves_greeting), "loves_greeting"),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_for_elise), "for_elise" ),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_four_seasons_spring), "four_seasons_spring" ),
        SoundInfo(SoundType.InAppSound, stringResource(R.string.txt_sound_turkish_march_mozart), "turkish_march_mozart" ),
    )

    // 선택된 사운드 콘텐츠 이름 상태
    var selectedSoundContent by remember { mutableStateOf("") }
    // 미디어 플레이어 상태
    var mediaPlayer by remember { mutableStateOf(MediaPlayer()) }

    // Composable이 제거될 때 리소스 해제
    DisposableEffect(Unit) {
        // With the Unit key this effect is set up once, so disposal happens only when the page
        // leaves composition, not on each recomposition.
        onDispose {
            // Frees the one player instance that every tap reuses; it cannot be used after this,
            // which is fine because the page is gone.
            mediaPlayer.release()
        }
    }

    // The confirm action sits in the top bar, and the sound list fills the content area below it.
    Scaffold (
        topBar = {
            AppBar(
                navController = navController,
                title = stringResource(R.string.txt_in_app_sound), // 현재 페이지 이름
                actions = {
                    // 확인 버튼
                    IconButton(
                        onClick = {
                            // 로컬 객체에 없으면 뒤로 놓고 불필요하게 객체를 생성하지 않도록 한다.
                            val soundInfo = soundInfoList.find { it.content == selectedSoundContent } ?: run { navController.popBackStack(); return@IconButton }
                            // SoundInfo 객체를 JSON 문자열로 변환하여 SavedStateHandle에 저장
                            navController.previousBackStackEntry?.savedStateHandle?.set(
                                ConstantUtil.selectedSoundInfoJson,
                                soundInfo.toJson()
                            )
                            navController.popBackStack()
                        },
                        enabled = selectedSoundContent.isNotEmpty()
                    ) {
                        // The check icon stays disabled until a sound has been tapped, because the
                        // button's enabled flag follows selectedSoundContent being non-empty.
                        Icon(imageVector = Icons.Filled.Check, contentDescription = stringResource(R.string.txt_confirm))
                    }
                }
            )
        },
    ) { innerPadding ->
        Column (
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 8.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tells the user that tapping a row both plays the sound and selects it.
            AppText(
                text = stringResource(R.string.txt_tap_to_ring_and_select_sound),
                modifier = Modifier.padding(horizontal = 16.dp),
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Each row shows the localized name and carries the content key as its value, so
            // onSelected returns a key that the confirm handler can match against soundInfoList.
            val items = soundInfoList.map { SelectionData(it.name, value = it.content) }
            // currentValue drives which radio is marked, and tapping the same row again replays
            // the sound from the start.
            SettingsRadioSelection(
                selectionDataList = items,
                onSelected = {
                    // 선택된 사운드 콘텐츠 이름을 업데이트하고 사운드를 재생
                    selectedSoundContent = it
                    if (mediaPlayer.isPlaying) mediaPlayer.stop() // 이미 재생 중이면 멈춤
                    mediaPlayer.reset() // 미디어 플레이어 초기화
                    try {
                        // Audio attributes must be set before prepare; the legacy music stream
                        // makes the preview follow the media volume rather than the alarm volume.
                        mediaPlayer.setAudioAttributes(
                            AudioAttributes.Builder()
                                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                .build()
                        )
                        mediaPlayer.setDataSource(context, Uri.parse("android.resource://${context.packageName}/${SoundUtil.getResIdBySoundContent(selectedSoundContent)}"))
                        // Prepares synchronously on the calling thread, so start below runs only
                        // after the source is ready to play.
                        mediaPlayer.prepare()
                        // Reaching this line means playback began; any failure above jumps to the
                        // handlers below, with the selection already updated.
                        mediaPlayer.start()
                    }catch (e: IOException){
                        // An IOException comes from a data source that could not be read or
                        // prepared, and the user only sees a toast; nothing is reported.
                        ToastService.showToast(context, R.string.txt_file_cannot_played, Toast.LENGTH_LONG)
                    }catch (e: SecurityException){
                        // Security failures are recorded in Crashlytics, and the user is asked to
                        // check permissions.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // Because this handler comes before the generic Exception catch, the user
                        // gets the permission-specific message instead of the generic one.
                        ToastService.showToast(context, R.string.txt_error_occurred_and_check_permission, Toast.LENGTH_LONG)
                    }catch (e: Exception){
                        // The catch-all comes last so that the more specific handlers above get
                        // first chance at their exceptions.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        // The selection stays in place even when playback fails, so the confirm
                        // button can still return this sound.
                        ToastService.showToast(context, R.string.txt_error_occurred, Toast.LENGTH_LONG)
                    }

                },
                currentValue = selectedSoundContent,
                SoundSelectSingletons.InAppSoundSelectPage.selectedIcon,
                SoundSelectSingletons.InAppSoundSelectPage.unselectedIcon,
            )
        }
    }
}
