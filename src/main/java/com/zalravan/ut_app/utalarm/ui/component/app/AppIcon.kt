package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/**
 * A decorative icon of the given size in the surrounding content color.
 */
@Composable
fun AppIcon(
    imageVector: ImageVector,
    size: Dp,
) {
    // Passing null marks the icon as decorative, so accessibility services do not announce it.
    Icon(imageVector = imageVector, contentDescription = null, modifier = Modifier.size(size))
}
