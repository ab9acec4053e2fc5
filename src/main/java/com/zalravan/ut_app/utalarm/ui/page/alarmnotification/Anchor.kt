/*
 * Names two anchor positions, Start and End, using the experimental Wear material API.
 */
package com.zalravan.ut_app.utalarm.ui.page.alarmnotification

import androidx.wear.compose.material.ExperimentalWearMaterialApi

@OptIn(ExperimentalWearMaterialApi::class)
enum class Anchor {
    Start,
    End,
}
