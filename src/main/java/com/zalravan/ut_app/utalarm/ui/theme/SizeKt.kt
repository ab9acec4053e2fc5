package com.zalravan.ut_app.utalarm.ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Fractional sp sizes scale with the user's font-size setting.
 */
val AppFontSize = 15.6.sp
val AppSubFontSize = 14.4.sp
val AppBarFontSize = 17.2.sp
val AppCircleButtonSize = 64.dp
