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
 * Placeholder: one solid pentagon.
 */
val FluentFive24Regular: ImageVector
    get() {
        if (_FluentFive24Regular != null) {
            return _FluentFive24Regular!!
        }
        _FluentFive24Regular = ImageVector.Builder(
            name = "FluentFive24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                moveTo(12.0f, 3.0f)
                lineTo(20.6f, 9.2f)
                lineTo(17.3f, 19.3f)
                lineTo(6.7f, 19.3f)
                lineTo(3.4f, 9.2f)
                close()
            }
        }.build()

        return _FluentFive24Regular!!
    }

private var _FluentFive24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentFive24Regular, contentDescription = null)
}
