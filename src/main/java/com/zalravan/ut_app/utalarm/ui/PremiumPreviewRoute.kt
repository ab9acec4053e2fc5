/*
 * Renders the premium preview page at a tab index taken from an integer argument on the back stack
 * entry, together with the stored controller and view model.
 */
package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.settings.PremiumPreviewPage

class PremiumPreviewRoute(
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The 0 fallback covers a missing arguments bundle, and Bundle.getInt already returns 0
        // for a missing key, so both cases give tab 0.
        val tabIndex = backStackEntry.arguments?.getInt("tabIndex") ?: 0

        PremiumPreviewPage(
            navController,
            settingsViewModel,
            tabIndex
        )
    }
}
