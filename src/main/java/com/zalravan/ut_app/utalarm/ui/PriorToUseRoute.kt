/*
 * Supplies the prior-to-use page as a navigation destination's content, callable with an animation
 * scope and back stack entry, and passes on only the captured controller and view model.
 */
package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.page.settings.PriorToUsePage

class PriorToUseRoute(
    private val navController: NavHostController,
    private val settingsViewModel: SettingsViewModel
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Nothing is read from the entry.
        PriorToUsePage(navController, settingsViewModel)
    }
}
