package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.settings.PriorToUsePage

import kotlin.Unit
import kotlin.jvm.functions.Function4

/**
 * Route content for the prior-to-use page, forwarding the captured controller and settings model
 * without reading any navigation arguments.
 */
class PriorToUseRoute(
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel
): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        flags: Int
    ) {
        // The same settings model instance is shared with the other settings routes built from it.
        PriorToUsePage(navController, settingsViewModel)
    }
}
