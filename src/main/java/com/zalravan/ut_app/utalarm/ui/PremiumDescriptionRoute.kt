/*
 * Provides the premium description page as a navigation destination's content: a composable
 * function object that renders the page with the controller and view model given at construction.
 */
package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.settings.PremiumDescriptionPage

class PremiumDescriptionRoute(
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The scope and entry are not used.
        PremiumDescriptionPage(navController, settingsViewModel)
    }
}
