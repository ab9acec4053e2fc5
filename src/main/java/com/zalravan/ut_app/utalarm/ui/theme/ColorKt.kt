package com.zalravan.ut_app.utalarm.ui.theme

import androidx.compose.ui.graphics.Color

val PrimaryColor = Color(0xFF008577)
val AccentColor = Color(0xFF03DAC5)
val BackgroundColor = Color(0xFF2B2B2B)
val DialogBackgroundColor = Color(0xFF424242)
/**
 * Leading byte is alpha: 0x99 makes this card colour partly transparent over the background.
 */
val CardBackgroundColor = Color(0x993C3C43)
val HintColor = Color(0xFFAAAAAA)
val DismissButtonBackgroundColor = Color(0xFF9932CC)
/**
 * Alpha 0x44 keeps the notice tint faint so text stays readable over it.
 */
val NoticeBackgroundColor = Color(0x44FFEB3B)
val DangerBackgroundColor = Color(0xFFB00020)
val SuccessBackgroundColor = Color(0x994CAF50)
