/*
 * Draws a centered top app bar with the title text, an optional back arrow and the caller's action
 * slot, all over the theme's background color. The back arrow is shown only when showBackButton is
 * true and the NavController has a previous back stack entry. Tapping the arrow calls navigateUp.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.zalravan.ut_app.utalarm.ui.theme.appBarFontSize
import com.zalravan.ut_app.utalarm.ui.theme.backgroundColor

/**
 * The opt-in is needed because CenterAlignedTopAppBar is marked experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    navController: NavController,
    title: String = "",
    showBackButton: Boolean = true,
    actions: @Composable RowScope.() -> Unit = {}
) {
    CenterAlignedTopAppBar(
        title = {
            AppText(
                title,
                fontSize = appBarFontSize,
                fontWeight = FontWeight.Medium,
            )
        },
        navigationIcon = {
            if (showBackButton && navController.previousBackStackEntry != null) {
                IconButton(
                    onClick = { navController.navigateUp() },
                    content = {
                        AppIcon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            size = 30.dp
                        )
                    }
                )
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = backgroundColor
        )
    )
}
