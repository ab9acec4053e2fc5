/*
 * Composes the main settings list: an optional premium notice banner followed by rows for sound,
 * snooze, auto-stop, volume ramp, earphone behaviour and vibration. Each summary row reads its
 * current value from the settings view model's state. It turns that value into a readable
 * description through string resources or StringUtil, and navigates to a dedicated page by route
 * name when clicked. The vibrate row hosts inline content instead of navigating. Premium status is
 * asked of PlanStatusService with the stored Context every time this body composes.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsItem
import com.zalravan.ut_app.utalarm.ui.icon.fluentCheckmark24Filled
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.util.NavigationUtil
import com.zalravan.ut_app.utalarm.util.StringUtil

class SettingsPageBody(
    private val currentContext: Context,
    private val settingsViewModel: SettingsViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The banner appears only when premium access is reported, and the rows below render
        // either way.
        if (PlanStatusService.hasPremiumAccess(currentContext)) {
            // Modifier order matters here: the first padding spaces the banner from the screen
            // edges outside the rounded, tinted background. The final 12dp padding insets the icon
            // and text inside it. Moving the clip or background before the outer padding would
            // tint the margin too.
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    )
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(size = 8.dp))
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.54f))
                    .padding(12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = fluentCheckmark24Filled,
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.width(width = 8.dp))
                // The weight gives the text column all width left after the icon and spacer, so
                // long notice text wraps instead of pushing the row wider.
                Column(
                    modifier = Modifier.weight(weight = 1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AppText(stringResource(id = R.string.txt_premium_settings_notice_1))
                    Spacer(modifier = Modifier.height(height = 8.dp))
                    AppText(stringResource(id = R.string.txt_premium_settings_notice_2))
                }
            }
        }

        // Route strings passed to NavigationUtil must match destinations known to the
        // NavController, or the click cannot reach its page.
        SettingsItem(
            title = stringResource(id = R.string.txt_sound_and_volume),
            description = settingsViewModel.state.value.soundName,
            icon = FluentChevronRight24Regular,
            onClick = {
                NavigationUtil.navigate(navController = navController, route = "SoundAndVolumePage")
            }
        )
        SettingsItem(
            title = stringResource(id = R.string.txt_snooze_length),
            description = if (settingsViewModel.state.value.snoozeMinute == 0) {
                stringResource(id = R.string.txt_no_snooze)
            } else {
                StringUtil.getMinString(currentContext, settingsViewModel.state.value.snoozeMinute)
            },
            onClick = { NavigationUtil.navigate(navController = navController, route = "SnoozeLengthPage") },
            icon = FluentChevronRight24Regular
        )
        SettingsItem(
            title = stringResource(id = R.string.txt_auto_stop_after),
            description = if (settingsViewModel.state.value.autoStopSecond == 10) {
                StringUtil.getSecString(currentContext, settingsViewModel.state.value.autoStopSecond)
            } else {
                StringUtil.getMinString(currentContext, settingsViewModel.state.value.autoStopSecond / 60)
            },
            icon = FluentChevronRight24Regular,
            onClick = { NavigationUtil.navigate(navController, route = "AutoStopLengthPage") }
        )
        SettingsItem(
            title = stringResource(id = R.string.txt_gradually_increase_volume),
            description = if (settingsViewModel.state.value.graduallyIncreaseVolumeSecond == 0) {
                stringResource(id = R.string.txt_never)
            } else {
                StringUtil.getSecString(
                    currentContext,
                    settingsViewModel.state.value.graduallyIncreaseVolumeSecond
                )
            },
            icon = FluentChevronRight24Regular,
            onClick = {
                NavigationUtil.navigate(
                    navController = navController,
                    route = "GraduallyIncreaseVolumePage"
                )
            }
        )
        SettingsItem(
            title = stringResource(id = R.string.txt_earphone_not_connected),
            // 0: ring through speaker, 1: do not trigger, 2: vibrate without sound
            description = when (settingsViewModel.state.value.earphoneNotConnectedBehaviour) {
                0 -> stringResource(id = R.string.txt_ring_speaker)
                1 -> stringResource(id = R.string.txt_not_trigger)
                2 -> stringResource(id = R.string.txt_vibrate_without_sound)
                else -> throw UnsupportedOperationException()
            },
            icon = FluentChevronRight24Regular,
            onClick = {
                NavigationUtil.navigate(
                    navController = navController,
                    route = "EarphoneNotConnectedPage"
                )
            }
        )

        // Unlike the summary rows above, this row has no description, icon or click handler and
        // relies on the vibrate content built from the shared view model.
        SettingsItem(
            title = stringResource(id = R.string.txt_vibrate),
            content = {
                SettingsPageVibrateContent(
                    settingsViewModel = settingsViewModel
                )
            }
        )
    }
}
