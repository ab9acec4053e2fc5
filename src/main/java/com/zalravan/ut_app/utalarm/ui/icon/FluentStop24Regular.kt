/*
 * Builds the square icon as a 24 by 24 ImageVector on the first read of the property, caches it in
 * a file-private field, and returns the cached vector afterwards. The preview composable renders
 * it.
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
 * Placeholder: one solid square.
 */
val FluentStop24Regular: ImageVector
    get() {
        if (_FluentStop24Regular != null) {
            return _FluentStop24Regular!!
        }
        _FluentStop24Regular = ImageVector.Builder(
            name = "FluentStop24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // This is a 14-unit square from 5 to 19 on both axes, centred on (12, 12) with a
                // 5-unit margin on every side.
                moveTo(5.0f, 5.0f)
                lineTo(19.0f, 5.0f)
                lineTo(19.0f, 19.0f)
                lineTo(5.0f, 19.0f)
                close()
            }
        }.build()

        return _FluentStop24Regular!!
    }

private var _FluentStop24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentStop24Regular, contentDescription = null)
}
