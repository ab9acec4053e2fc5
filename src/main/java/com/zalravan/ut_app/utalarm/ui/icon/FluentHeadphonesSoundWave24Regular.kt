/*
 * Builds the bar-chart glyph as a 24 by 24 ImageVector on the first read of the property and
 * returns that same stored object on later reads. The getter checks a file-private nullable cache,
 * builds and stores the vector when the cache is empty, and then returns the cached value. The
 * private preview composable only reads the property to render it.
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
 * Placeholder: one solid three bars of rising height.
 */
val FluentHeadphonesSoundWave24Regular: ImageVector
    get() {
        // A non-null cache means the vector was already built, so no path work is repeated.
        if (_FluentHeadphonesSoundWave24Regular != null) {
            return _FluentHeadphonesSoundWave24Regular!!
        }
        _FluentHeadphonesSoundWave24Regular = ImageVector.Builder(
            name = "FluentHeadphonesSoundWave24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // The bars share a bottom edge at y 20 and grow upward as y shrinks. They are 6,
                // 11 and 16 units tall, each 4 wide, with 2-unit gaps between them.
                moveTo(4.0f, 14.0f)
                lineTo(8.0f, 14.0f)
                lineTo(8.0f, 20.0f)
                lineTo(4.0f, 20.0f)
                close()
                moveTo(10.0f, 9.0f)
                lineTo(14.0f, 9.0f)
                lineTo(14.0f, 20.0f)
                lineTo(10.0f, 20.0f)
                close()
                moveTo(16.0f, 4.0f)
                lineTo(20.0f, 4.0f)
                lineTo(20.0f, 20.0f)
                lineTo(16.0f, 20.0f)
                close()
            }
        }.build()

        return _FluentHeadphonesSoundWave24Regular!!
    }

private var _FluentHeadphonesSoundWave24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentHeadphonesSoundWave24Regular, contentDescription = null)
}
