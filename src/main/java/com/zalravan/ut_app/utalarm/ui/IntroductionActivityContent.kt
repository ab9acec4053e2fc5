/*
 * Builds the navigation graph for the introduction flow and a version of it wrapped in the app
 * theme with a transparent background. Each page gets the shared NavController and moves to the
 * next route itself. Navigating forward slides pages from right to left, and going back reverses
 * the direction.
 */
package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.zalravan.ut_app.utalarm.enumclass.TermType
import com.zalravan.ut_app.utalarm.ui.page.IntroductionPage
import com.zalravan.ut_app.utalarm.ui.page.introduction.BatteryOptimizationPage
import com.zalravan.ut_app.utalarm.ui.page.introduction.RequiredPermissionPage
import com.zalravan.ut_app.utalarm.ui.page.settings.TermsPage
import com.zalravan.ut_app.utalarm.ui.theme.AppTheme

internal object IntroductionActivityContent {
    val navigationGraph: @Composable () -> Unit = {
        val navController = rememberNavController()
        NavHost(
            navController,
            startDestination = "IntroductionPage",
            enterTransition = {
                return@NavHost slideIn {
                    // Forward navigation starts the new page one full width to the right, so on a
                    // 1080 px wide screen it slides in from x = 1080.
                    IntOffset(it.width, 0)
                }
            },
            exitTransition = {
                return@NavHost slideOut {
                    // The page being left slides one full width off to the left.
                    IntOffset(-it.width, 0)
                }
            },
            popEnterTransition = {
                return@NavHost slideIn {
                    // On back navigation the restored page returns from the left, the mirror of
                    // the forward slide.
                    IntOffset(-it.width, 0)
                }
            },
            popExitTransition = {
                return@NavHost slideOut {
                    // The page being popped slides out to the right.
                    IntOffset(it.width, 0)
                }
            }
        ) {
            composable("IntroductionPage") { IntroductionPage(navController) }
            composable("RequiredPermissionPage") { RequiredPermissionPage(navController) }
            composable("BatteryOptimizationPage") { BatteryOptimizationPage(navController) }
            // The route argument is an ordinal into TermType.entries, so "TermsPage/0" selects the
            // first entry, and a missing arguments bundle falls back to TOS.
            composable(
                route = "TermsPage/{termTypeIndex}",
                arguments = listOf(navArgument("termTypeIndex") { type = NavType.IntType })
            ) {
                TermsPage(
                    navController, TermType.entries[
                        it.arguments?.getInt("termTypeIndex") ?: TermType.TOS.ordinal
                    ]
                )
            }
        }
    }
    /**
     * Uses a transparent background, so whatever is behind this content shows through.
     */
    val themedNavigationGraph: @Composable () -> Unit = {
        AppTheme(backgroundColor = Color.Transparent, content = navigationGraph)
    }
}
