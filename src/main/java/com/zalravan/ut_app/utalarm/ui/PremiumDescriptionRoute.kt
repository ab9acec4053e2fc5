package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.settings.PremiumDescriptionPage

import kotlin.Unit
import kotlin.jvm.functions.Function4

/**
 * Route content for the premium description page, holding the navigation controller and settings
 * model it passes through unchanged on every invocation.
 */
class PremiumDescriptionRoute(
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel
): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        flags: Int
    ) {
        // No arguments are read from the back stack entry here.
        PremiumDescriptionPage(navController, settingsViewModel)
    }
}
