/*
 * Fixed ARGB colours for the app's dark theme and screens; the first byte is alpha, so values
 * starting 0x99 or 0x44 are partly transparent.
 */
package com.zalravan.ut_app.utalarm.ui.theme

import androidx.compose.ui.graphics.Color

val primaryColor = Color(0xFF008577)
val accentColor = Color(0xFF03DAC5)
val backgroundColor = Color(0xFF2B2B2B)
val dialogBackgroundColor = Color(0xFF424242)
val cardBackgroundColor = Color(0x993C3C43)
val hintColor = Color(0xFFAAAAAA)
val dismissButtonBackgroundColor = Color(0xFF9932CC)
val noticeBackgroundColor = Color(0x44FFEB3B)
val dangerBackgroundColor = Color(0xFFB00020)
val SuccessBackgroundColor = Color(0x994CAF50)
