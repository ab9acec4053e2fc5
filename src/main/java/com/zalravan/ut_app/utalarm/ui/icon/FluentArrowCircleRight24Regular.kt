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
 * Placeholder: one solid right half-disc.
 */
val fluentArrowCircleRight24Regular: ImageVector
    get() {
        if (_fluentArrowCircleRight24Regular != null) {
            return _fluentArrowCircleRight24Regular!!
        }
        _fluentArrowCircleRight24Regular = ImageVector.Builder(
            name = "fluentArrowCircleRight24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                moveTo(11f, 3f)
                arcTo(9f, 9f, 0f, false, true, 11f, 21f)
                close()
            }
        }.build()

        return _fluentArrowCircleRight24Regular!!
    }

private var _fluentArrowCircleRight24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = fluentArrowCircleRight24Regular, contentDescription = null)
}
