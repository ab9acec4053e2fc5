/*
 * Sets a velocity threshold ten times the Wear SwipeableDefaults value, so a fling must be much
 * faster to count.
 */
package com.zalravan.ut_app.utalarm.ui.page.alarmnotification

import androidx.wear.compose.material.ExperimentalWearMaterialApi
import androidx.wear.compose.material.SwipeableDefaults

internal object Track {
    @ExperimentalWearMaterialApi
    val velocityThreshold = SwipeableDefaults.VelocityThreshold * 10
}
