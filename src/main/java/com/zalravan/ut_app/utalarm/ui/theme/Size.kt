/*
 * App-wide text sizes in sp and one button size in dp.
 */
package com.zalravan.ut_app.utalarm.ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val appFontSize = 15.6.sp
val appSubFontSize = 14.4.sp
val appBarFontSize = 17.2.sp
val appCircleButtonSize = 64.dp
