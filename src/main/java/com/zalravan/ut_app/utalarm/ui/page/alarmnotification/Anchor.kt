package com.zalravan.ut_app.utalarm.ui.page.alarmnotification

import androidx.wear.compose.material.ExperimentalWearMaterialApi

@OptIn(ExperimentalWearMaterialApi::class)
internal enum class Anchor {
    Start,
    End,
}
