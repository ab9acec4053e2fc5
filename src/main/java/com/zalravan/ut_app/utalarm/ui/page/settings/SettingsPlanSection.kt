/*
 * Renders the plan group: a read-only row describing the current plan, decoded from the PlanStatus
 * index stored in SharedPrefs. A second row, which navigates to the premium description page,
 * appears unless PlanStatusService reports the premium subscription as continuing.
 * getCurrentPlanText maps the five PlanStatus values onto three texts, so several statuses share
 * one label.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.PlanStatus
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsItem
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.utalarm.util.NavigationUtil

/**
 * 「プランに関する設定」セクション
 */
internal class SettingsPlanSection(
    private val currentContext: Context,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val currentPlanTitle = stringResource(R.string.txt_current_plan)
        // Must run inside composition because it calls stringResource; the stored index is read
        // again on every composition.
        val currentPlanText = getCurrentPlanText(currentContext)

        SettingsItem(
            title = currentPlanTitle,
            description = currentPlanText
        )

        // This check comes from PlanStatusService and is separate from the SharedPrefs status used
        // for the row above.
        if (PlanStatusService.isPremiumSubscriptionContinued(currentContext).not()) {
            val aboutPremiumTitle = stringResource(R.string.txt_about_premium_plan)
            val aboutPremiumDescription = stringResource(R.string.txt_about_premium_plan_description)
            val chevronRightIcon = FluentChevronRight24Regular

            SettingsItem(
                title = aboutPremiumTitle,
                description = aboutPremiumDescription,
                icon = chevronRightIcon,
                onClick = {
                    NavigationUtil.navigate(navController, "PremiumDescriptionPage")
                }
            )
        }
    }

    /* ------------------------------------
     * 画面内で使用する関数
     * ------------------------------------*/
    @Composable
    private fun getCurrentPlanText(context: Context): String {
        // 保存されている値は PlanStatus のインデックス
        val planStatus = PlanStatus.entries[SharedPrefs.getPlanStatus(context)]
        // The stored Int indexes PlanStatus.entries in declaration order, so it must lie between 0
        // and 4. Reordering the enum changes which plan a saved value means. The when has no else
        // branch, so any new entry has to be handled here before the code compiles.
        return when (planStatus) {
            PlanStatus.Premium, PlanStatus.PremiumWithProblem -> {
                // Premium and PremiumWithProblem get identical text, so the problem state is not
                // shown in this row.
                return stringResource(R.string.txt_premium_plan)
            }
            PlanStatus.PremiumRemaining -> {
                val premiumPlanText = stringResource(R.string.txt_premium_plan)
                val premiumRemainingText = stringResource(R.string.txt_premium_remaining_description)
                // Gives two lines: the plan name, then the note about the remaining premium
                // period.
                premiumPlanText + "\n" + premiumRemainingText
            }
            PlanStatus.Free, PlanStatus.PremiumUnavailable -> {
                // PremiumUnavailable is labelled the same as the free plan.
                stringResource(R.string.txt_free_plan)
            }
        }
    }
}
