package com.zalravan.ut_app.utalarm.ui.page.countdownalarm

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.icon.FluentDismiss24Regular

/**
 * Content for the add-ten button, white text at 24 sp.
 */
internal val lambda_1: @Composable () -> Unit = {
    AppText(
        text = "+10",
        color = Color.White,
        fontSize = 24.sp
    )
}

/**
 * Content for the add-five button, same style as the others.
 */
internal val lambda_2: @Composable () -> Unit = {
    AppText(
        text = "+5",
        color = Color.White,
        fontSize = 24.sp,
    )
}

/**
 * Content for the add-one button, same style as the others.
 */
internal val lambda_3: @Composable () -> Unit = {
    AppText(
        text = "+1",
        color = Color.White,
        fontSize = 24.sp,
    )
}

/**
 * Dismiss icon at 24 dp; its empty content description leaves it without a spoken label.
 */
internal val lambda_4: @Composable () -> Unit = {
    Icon(
        imageVector = FluentDismiss24Regular,
        contentDescription = "",
        modifier = Modifier.size(24.dp),
        tint = Color.White
    )
}
