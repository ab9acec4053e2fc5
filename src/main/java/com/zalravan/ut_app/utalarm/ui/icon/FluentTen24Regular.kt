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
 * Placeholder: one solid five-pointed star.
 */
val FluentTen24Regular: ImageVector
    get() {
        if (_FluentTen24Regular != null) {
            return _FluentTen24Regular!!
        }
        _FluentTen24Regular = ImageVector.Builder(
            name = "FluentTen24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                moveTo(12.0f, 2.0f)
                lineTo(14.4f, 8.8f)
                lineTo(21.5f, 8.9f)
                lineTo(15.8f, 13.2f)
                lineTo(17.9f, 20.1f)
                lineTo(12.0f, 16.0f)
                lineTo(6.1f, 20.1f)
                lineTo(8.2f, 13.2f)
                lineTo(2.5f, 8.9f)
                lineTo(9.6f, 8.8f)
                close()
            }
        }.build()

        return _FluentTen24Regular!!
    }

private var _FluentTen24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentTen24Regular, contentDescription = null)
}
