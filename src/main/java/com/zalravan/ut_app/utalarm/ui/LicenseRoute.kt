package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.page.settings.LicensePage

import kotlin.Unit
import kotlin.jvm.functions.Function4

/**
 * Route content for the license page; it needs only the navigation controller.
 */
class LicenseRoute(
    private val navController: NavHostController
): Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        flags: Int
    ) {
        // No settings model or navigation arguments are involved in rendering this page.
        LicensePage(navController)
    }
}
