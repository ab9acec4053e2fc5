package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.model.CountdownAlarmDurationModel
import com.zalravan.ut_app.utalarm.ui.model.DynamicRingTimeModel
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.ui.model.RemainingTimeModel
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.MainPage

/**
 * Route content for the main page, shaped as the content lambda a navigation destination
 * expects. The models are captured at construction, so every visit to this destination renders
 * against the same instances rather than ones tied to the back stack entry.
 */
class MainPageRoute(
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel,
    private val countdownAlarmDurationModel: CountdownAlarmDurationModel,
    private val remainingTimeModel: RemainingTimeModel,
    private val dynamicRingTimeModel: DynamicRingTimeModel,
    private val normalAlarmDetailListModel: NormalAlarmDetailListModel
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The animation scope and back stack entry are received but not forwarded; only the
        // captured dependencies reach the page.
        MainPage(
            navController,
            settingsViewModel,
            countdownAlarmDurationModel,
            remainingTimeModel,
            dynamicRingTimeModel,
            normalAlarmDetailListModel,
        )
    }
}
