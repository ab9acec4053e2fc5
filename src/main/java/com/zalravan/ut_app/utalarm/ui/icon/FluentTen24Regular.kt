/*
 * Builds the plus-and-number outline icon once as a 24 by 24 ImageVector, caches it in a
 * file-private field, and returns the cached vector on later reads. One NonZero path holds four
 * closed subpaths: the plus, the digit one, and an inner and outer contour for the zero. The first
 * two use straight segments and the zero uses quadratic curves.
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
 * Placeholder: the word "+10", one solid shape of the letters' outlines (DejaVu Sans Bold).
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
                // The plus spans x 1 to 7.63 and y 9.21 to 15.86, with bars about 1.2 units thick.
                moveTo(4.93f, 9.21f)
                lineTo(4.93f, 11.92f)
                lineTo(7.63f, 11.92f)
                lineTo(7.63f, 13.15f)
                lineTo(4.93f, 13.15f)
                lineTo(4.93f, 15.86f)
                lineTo(3.7f, 15.86f)
                lineTo(3.7f, 13.15f)
                lineTo(1.0f, 13.15f)
                lineTo(1.0f, 11.92f)
                lineTo(3.7f, 11.92f)
                lineTo(3.7f, 9.21f)
                close()
                // The one has a foot from x 10 to 15.4 between y 14.48 and 15.86, a stem from x
                // 11.76 to 13.64 rising to y 8.13, and a flag reaching out to x 9.95.
                moveTo(10.0f, 14.48f)
                lineTo(11.76f, 14.48f)
                lineTo(11.76f, 9.49f)
                lineTo(9.95f, 9.86f)
                lineTo(9.95f, 8.5f)
                lineTo(11.75f, 8.13f)
                lineTo(13.64f, 8.13f)
                lineTo(13.64f, 14.48f)
                lineTo(15.4f, 14.48f)
                lineTo(15.4f, 15.86f)
                lineTo(10.0f, 15.86f)
                close()
                // This is the inner contour of the zero, spanning x 18.63 to 21.01 and y 9.35 to
                // 14.65. It runs up its right side first, the opposite way round from the outer
                // contour. Under NonZero the two windings cancel, so this contour cuts the hole.
                moveTo(21.01f, 11.99f)
                quadTo(21.01f, 10.54f, 20.74f, 9.95f)
                quadTo(20.46f, 9.35f, 19.82f, 9.35f)
                quadTo(19.18f, 9.35f, 18.91f, 9.95f)
                quadTo(18.63f, 10.54f, 18.63f, 11.99f)
                quadTo(18.63f, 13.45f, 18.91f, 14.05f)
                quadTo(19.18f, 14.65f, 19.82f, 14.65f)
                quadTo(20.46f, 14.65f, 20.73f, 14.05f)
                quadTo(21.01f, 13.45f, 21.01f, 11.99f)
                close()
                // This is the outer contour of the zero, spanning x 16.64 to 23 and y 7.99 to
                // 16.01. It starts down the right side, which sets the winding that the inner
                // contour opposes.
                moveTo(23.0f, 12.0f)
                quadTo(23.0f, 13.92f, 22.17f, 14.97f)
                quadTo(21.34f, 16.01f, 19.82f, 16.01f)
                quadTo(18.3f, 16.01f, 17.47f, 14.97f)
                quadTo(16.64f, 13.92f, 16.64f, 12.0f)
                quadTo(16.64f, 10.08f, 17.47f, 9.03f)
                quadTo(18.3f, 7.99f, 19.82f, 7.99f)
                quadTo(21.34f, 7.99f, 22.17f, 9.03f)
                quadTo(23.0f, 10.08f, 23.0f, 12.0f)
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
