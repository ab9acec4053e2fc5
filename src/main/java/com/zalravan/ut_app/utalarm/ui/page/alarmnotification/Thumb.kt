/*
 * Holds one shared size, 48 dp, for the page's thumb.
 */
package com.zalravan.ut_app.utalarm.ui.page.alarmnotification

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object Thumb {
    val size: Dp = 48.dp
}
