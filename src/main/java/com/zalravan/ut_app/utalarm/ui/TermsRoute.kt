/*
 * Shows the terms page for a term type picked by an integer ordinal from the back stack entry's
 * arguments, after mapping that ordinal to a TermType entry.
 */
package com.zalravan.ut_app.utalarm.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.zalravan.ut_app.utalarm.enumclass.TermType
import com.zalravan.ut_app.utalarm.ui.page.settings.TermsPage

class TermsRoute(
    private val navController: NavHostController
): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Falls back to the terms of service only when there are no arguments at all
        val termTypeIndex = backStackEntry.arguments?.getInt("termTypeIndex")
            ?: TermType.TOS.ordinal
        // An ordinal outside TermType.entries, such as -1, throws here, while a missing key reads
        // as 0, the first entry.
        val termTypeKey = TermType.entries[termTypeIndex]

        TermsPage(navController, termTypeKey)
    }
}
