/*
 * Presents the sound and volume page as route content: the navigation host invokes an instance as
 * a composable, and it draws the page from its fixed controller and view model.
 */
package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.settings.SoundAndVolumePage

/**
 * Constructor values are the only inputs that reach the page.
 */
class SoundAndVolumeRoute(
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The animation scope and back stack entry are accepted only to match the expected
        // function shape.
        SoundAndVolumePage(
            navController,
            settingsViewModel
        )
    }
}
