/*
 * Wraps NavController.navigate with single-top launching on by default; when a page name is given,
 * it pops the back stack up to and including that destination first.
 */
package com.zalravan.ut_app.utalarm.util

import androidx.navigation.NavController

object NavigationUtil {
    fun navigate(
        navController: NavController,
        route: String,
        isLaunchSingleTop: Boolean = true,
        inclusivePageName: String? = null,
    ) {
        navController.navigate(route) {
            launchSingleTop = isLaunchSingleTop

            inclusivePageName?.let {
                popUpTo(inclusivePageName) {
                    inclusive = true
                }
            }
        }
    }
}
