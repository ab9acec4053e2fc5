/*
 * Renders the feedback group: a row that navigates to the feedback form page, and a row whose
 * Switch both shows and edits the isSendUsageData flag held in SettingsViewModel state. The switch
 * keeps no checked state of its own. Toggling it calls changeSendUsageData, and the new position
 * appears only after the view model's state changes and the lambda composes again.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsItem
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.util.NavigationUtil

/**
 * 「フィードバックに関する設定」セクション
 */
internal class SettingsFeedbackSection(
    private val navController: NavController,
    private val settingsViewModel: SettingsViewModel
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // フィードバックページへ遷移
        val sendFeedbackTitle = stringResource(R.string.txt_send_feedback)
        val sendFeedbackDescription = stringResource(R.string.msg_send_feedback)
        val chevronRightIcon = FluentChevronRight24Regular

        // Navigates by route name, as the other sections do.
        SettingsItem(
            title = sendFeedbackTitle,
            description = sendFeedbackDescription,
            icon = chevronRightIcon,
            onClick = {
                NavigationUtil.navigate(navController, "FeedbackFormPage")
            }
        )

        // 使用状況を送信するか設定するスイッチ
        val sendUsageDataTitle = stringResource(R.string.txt_send_usage_data)
        val sendUsageDataDescription = stringResource(R.string.msg_send_usage_data)

        // The third argument is passed positionally, after title and description, and supplies the
        // switch to SettingsItem.
        SettingsItem(
            title = sendUsageDataTitle,
            description = sendUsageDataDescription,
            {
                // Read on each composition of this lambda rather than stored, so the switch shows
                // whatever value the view model holds at that moment.
                val sendUsageDataChecked = settingsViewModel.state.value.isSendUsageData

                // onCheckedChange only forwards the requested value; if the view model leaves
                // isSendUsageData unchanged, the switch stays where it was.
                Switch(
                    checked = sendUsageDataChecked,
                    onCheckedChange = { isChecked ->
                        settingsViewModel.changeSendUsageData(isChecked)
                    },
                )
            }
        )
    }
}
