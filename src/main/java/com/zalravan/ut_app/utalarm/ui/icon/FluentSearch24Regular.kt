/*
 * Builds the parallelogram icon as a 24 by 24 ImageVector on first access, keeps it in a
 * file-private field, and returns that field on later reads. The preview composable renders the
 * property.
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
 * Placeholder: one solid parallelogram.
 */
val fluentSearch24Regular: ImageVector
    get() {
        if (_fluentSearch24Regular != null) {
            return _fluentSearch24Regular!!
        }
        _fluentSearch24Regular = ImageVector.Builder(
            name = "fluentSearch24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // The top edge runs from x 8 to 22 at y 5, and the bottom edge from x 2 to 16 at y
                // 19. Both are 14 long and shifted 6 units apart, so the two slanted sides stay
                // parallel.
                moveTo(8.0f, 5.0f)
                lineTo(22.0f, 5.0f)
                lineTo(16.0f, 19.0f)
                lineTo(2.0f, 19.0f)
                close()
            }
        }.build()

        return _fluentSearch24Regular!!
    }

private var _fluentSearch24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = fluentSearch24Regular, contentDescription = null)
}
