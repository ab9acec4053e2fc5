package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.settings.AccessManagerPage

/**
 * Route content for the access manager page, built once with the controller and settings model it
 * forwards.
 */
class AccessManagerRoute(
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The scope and back stack entry are not passed on; the page gets only the captured values.
        AccessManagerPage(
            navController,
            settingsViewModel
        )
    }
}
