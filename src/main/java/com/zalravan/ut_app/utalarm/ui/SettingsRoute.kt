/*
 * Gives the settings page the form a navigation destination expects for its content, which is a
 * composable taking an animation scope and a back stack entry.
 */
package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.settings.SettingsPage

/**
 * The controller and view model are held for the life of the instance and reused on every
 * composition.
 */
class SettingsRoute(
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Back stack arguments and the animation scope are not used by this route.
        SettingsPage(
            navController,
            settingsViewModel
        )
    }
}
