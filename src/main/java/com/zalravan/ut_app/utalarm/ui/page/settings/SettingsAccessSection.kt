/*
 * Renders the access group of the settings screen. The access manager row is emitted on every
 * composition. The ad settings row appears only for users without premium access for whom AdMob
 * reports the privacy options requirement as required, and it opens AdMob's privacy options form
 * on the Activity given at construction. Both checks are evaluated during composition, so the ad
 * row appears or disappears only when the section recomposes.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.service.AdMobService
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsItem
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.utalarm.util.NavigationUtil

/**
 * 「アクセスに関する設定」セクション
 */
internal class SettingsAccessSection(
    private val currentContext: Context,
    private val navController: NavController,
    private val activity: Activity
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // アクセス管理設定ページへ遷移
        val accessManagerTitle = stringResource(R.string.txt_access_manager)
        val accessManagerDescription = stringResource(R.string.txt_access_manager_description)
        val chevronRightIcon = FluentChevronRight24Regular

        // Navigates by route name; the description row gives context before the user leaves the
        // settings screen.
        SettingsItem(
            title = accessManagerTitle,
            description = accessManagerDescription,
            icon = chevronRightIcon,
            onClick = {
                NavigationUtil.navigate(navController, "AccessManagerPage")
            }
        )

        // プライバシーオプションフォームを開く
        if (PlanStatusService.hasPremiumAccess(currentContext).not() &&
            AdMobService.isPrivacyOptionsRequirementStatusRequired()) {

            // Reached only when both checks pass; the premium check comes first, so AdMob's status
            // is consulted only for users without premium access.
            val adSettingsTitle = stringResource(R.string.txt_ad_settings)
            val chevronRightIcon = FluentChevronRight24Regular

            // The form is shown on the activity constructor parameter, not on currentContext, so
            // both must be supplied even when they refer to the same screen.
            SettingsItem(
                title = adSettingsTitle,
                icon = chevronRightIcon,
                onClick = { AdMobService.showPrivacyOptionsForm(activity) }
            )
        }
    }
}
