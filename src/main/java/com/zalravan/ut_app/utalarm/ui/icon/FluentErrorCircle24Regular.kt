/*
 * On first read, the getter builds this ImageVector from one six-point path, caches it in the
 * private field, and returns that same instance on later reads.
 */
package com.zalravan.ut_app.utalarm.ui.icon

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Placeholder: one solid hexagon.
 */
val fluentErrorCircle24Regular: ImageVector
    get() {
        // Kotlin doesn't smart-cast a mutable top-level var, which is why !! follows the null
        // check.
        if (_fluentErrorCircle24Regular != null) {
            return _fluentErrorCircle24Regular!!
        }
        _fluentErrorCircle24Regular = ImageVector.Builder(
            name = "fluentErrorCircle24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // The hexagon points up at (12,3) and down at (12,21). Its vertical sides at x 4.2
                // and 19.8 run 9 units, and its slanted sides are √(7.8² + 4.5²) ≈ 9.0, so it is
                // nearly regular.
                moveTo(12.0f, 3.0f)
                lineTo(19.8f, 7.5f)
                lineTo(19.8f, 16.5f)
                lineTo(12.0f, 21.0f)
                lineTo(4.2f, 16.5f)
                lineTo(4.2f, 7.5f)
                close()
            }
        }.build()

        return _fluentErrorCircle24Regular!!
    }

private var _fluentErrorCircle24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = fluentErrorCircle24Regular, contentDescription = null)
}
