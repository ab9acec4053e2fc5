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
 * Placeholder: one solid single upright bar.
 */
val FluentOne24Regular: ImageVector
    get() {
        if (_FluentOne24Regular != null) {
            return _FluentOne24Regular!!
        }
        _FluentOne24Regular = ImageVector.Builder(
            name = "FluentOne24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                moveTo(10.0f, 3.0f)
                lineTo(14.0f, 3.0f)
                lineTo(14.0f, 21.0f)
                lineTo(10.0f, 21.0f)
                close()
            }
        }.build()

        return _FluentOne24Regular!!
    }

private var _FluentOne24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentOne24Regular, contentDescription = null)
}
