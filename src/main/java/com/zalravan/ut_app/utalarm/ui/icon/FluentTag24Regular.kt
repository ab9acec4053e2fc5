/*
 * Builds the tag icon as a 24 by 24 ImageVector when first read, stores it in a file-private
 * field, and returns the stored vector after that. The preview composable just shows it.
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
 * Placeholder: one solid tag: a rectangle with a pointed left end.
 */
val FluentTag24Regular: ImageVector
    get() {
        if (_FluentTag24Regular != null) {
            return _FluentTag24Regular!!
        }
        _FluentTag24Regular = ImageVector.Builder(
            name = "FluentTag24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // The point is at (2, 12), and the slanted edges meet the body's corners at x 8, y
                // 5 and y 19. The body runs right to x 21, and close() draws the lower slant back
                // to the point.
                moveTo(2.0f, 12.0f)
                lineTo(8.0f, 5.0f)
                lineTo(21.0f, 5.0f)
                lineTo(21.0f, 19.0f)
                lineTo(8.0f, 19.0f)
                close()
            }
        }.build()

        return _FluentTag24Regular!!
    }

private var _FluentTag24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentTag24Regular, contentDescription = null)
}
