package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.settings.EarphoneNotConnectedPage

import kotlin.Unit
import kotlin.jvm.functions.Function4

/**
 * Route content for the earphone-not-connected page, forwarding the captured controller and
 * settings model.
 */
class EarphoneNotConnectedRoute (
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit>
{
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        flags: Int
    ) {
        // Navigation arguments are ignored; only the captured dependencies reach the page.
        EarphoneNotConnectedPage(
            navController,
            settingsViewModel
        )
    }
}
