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
 * Placeholder: one solid tall rectangle.
 */
val FluentDelete24Regular: ImageVector
    get() {
        if (_FluentDelete24Regular != null) {
            return _FluentDelete24Regular!!
        }
        _FluentDelete24Regular = ImageVector.Builder(
            name = "FluentDelete24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                moveTo(6.0f, 3.0f)
                lineTo(18.0f, 3.0f)
                lineTo(18.0f, 21.0f)
                lineTo(6.0f, 21.0f)
                close()
            }
        }.build()

        return _FluentDelete24Regular!!
    }

private var _FluentDelete24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentDelete24Regular, contentDescription = null)
}
