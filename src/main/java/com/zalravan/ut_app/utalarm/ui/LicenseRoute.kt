/*
 * Renders the license page as navigation content, and the route holds only a navigation
 * controller, which is the one value the page receives.
 */
package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.page.settings.LicensePage

class LicenseRoute(
    private val navController: NavHostController
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The scope and entry are ignored.
        LicensePage(navController)
    }
}
