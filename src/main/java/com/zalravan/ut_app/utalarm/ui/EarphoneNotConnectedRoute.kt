/*
 * Builds the earphone-not-connected screen as a composable that takes an animation scope and a
 * back stack entry, which is the shape a navigation destination calls for its content.
 */
package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.settings.EarphoneNotConnectedPage

class EarphoneNotConnectedRoute (
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit
{
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Neither parameter is read, so each call renders the page with the controller and view
        // model captured at construction.
        EarphoneNotConnectedPage(
            navController,
            settingsViewModel
        )
    }
}
