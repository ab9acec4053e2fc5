/*
 * Exposes the gradually-increasing-volume page as route content: an instance is a composable
 * called with an animation scope and a back stack entry, and it renders the page from its stored
 * controller and view model.
 */
package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.settings.GraduallyIncreaseVolumePage

class GraduallyIncreaseVolumeRoute(
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // No route arguments are read, so the page looks the same for every entry.
        GraduallyIncreaseVolumePage(
            navController,
            settingsViewModel
        )
    }
}
