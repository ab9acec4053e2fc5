/*
 * On the getter's first read, this builds an ImageVector whose single path holds seven closed
 * contours, caches it in the private backing field, and returns that instance from then on. The
 * contours run left to right over x 1 to 23 but only y 9.03 to 14.97, a band about 6 units tall
 * across the middle of the 24 by 24 viewport. Curved edges are quadTo segments, each a quadratic
 * Bézier with one control point.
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
 * Placeholder: the word "Clear", one solid shape of the letters' outlines (DejaVu Sans Bold).
 */
val FluentDelete24Regular: ImageVector
    get() {
        // The backing field is a mutable top-level property, so Kotlin won't smart-cast it; !!
        // unwraps it here and on return.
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
                // The C, from x 1 to 5.75: the outer edge curves from (5.75,14.55) round the left
                // to (5.75,9.58), and the inner edge comes back from (5.75,10.74) to (5.75,13.39).
                // close() then draws the straight cut on the right.
                moveTo(5.75f, 14.55f)
                quadTo(5.36f, 14.76f, 4.93f, 14.86f)
                quadTo(4.5f, 14.97f, 4.03f, 14.97f)
                quadTo(2.63f, 14.97f, 1.82f, 14.19f)
                quadTo(1.0f, 13.41f, 1.0f, 12.07f)
                quadTo(1.0f, 10.73f, 1.82f, 9.95f)
                quadTo(2.63f, 9.17f, 4.03f, 9.17f)
                quadTo(4.5f, 9.17f, 4.93f, 9.27f)
                quadTo(5.36f, 9.38f, 5.75f, 9.58f)
                lineTo(5.75f, 10.74f)
                quadTo(5.35f, 10.47f, 4.96f, 10.34f)
                quadTo(4.57f, 10.21f, 4.14f, 10.21f)
                quadTo(3.37f, 10.21f, 2.93f, 10.71f)
                quadTo(2.49f, 11.2f, 2.49f, 12.07f)
                quadTo(2.49f, 12.93f, 2.93f, 13.43f)
                quadTo(3.37f, 13.92f, 4.14f, 13.92f)
                quadTo(4.57f, 13.92f, 4.96f, 13.79f)
                quadTo(5.35f, 13.67f, 5.75f, 13.39f)
                close()
                // The l: a plain rectangle from (6.89,9.03) to (8.23,14.86), 1.34 units wide. Its
                // top at y 9.03 is the highest point of the drawing.
                moveTo(6.89f, 9.03f)
                lineTo(8.23f, 9.03f)
                lineTo(8.23f, 14.86f)
                lineTo(6.89f, 14.86f)
                close()
                // Outer edge of the e, traced right, bottom, left, then top, which is clockwise on
                // screen. The straight run along y = 13.13 from x 13.7 to 10.57 is the underside
                // of the crossbar.
                moveTo(13.7f, 12.75f)
                lineTo(13.7f, 13.13f)
                lineTo(10.57f, 13.13f)
                quadTo(10.62f, 13.6f, 10.91f, 13.84f)
                quadTo(11.2f, 14.08f, 11.72f, 14.08f)
                quadTo(12.15f, 14.08f, 12.59f, 13.95f)
                quadTo(13.03f, 13.82f, 13.5f, 13.57f)
                lineTo(13.5f, 14.6f)
                quadTo(13.03f, 14.78f, 12.55f, 14.87f)
                quadTo(12.07f, 14.97f, 11.6f, 14.97f)
                quadTo(10.46f, 14.97f, 9.83f, 14.39f)
                quadTo(9.2f, 13.81f, 9.2f, 12.77f)
                quadTo(9.2f, 11.74f, 9.82f, 11.15f)
                quadTo(10.44f, 10.56f, 11.52f, 10.56f)
                quadTo(12.51f, 10.56f, 13.11f, 11.16f)
                quadTo(13.7f, 11.75f, 13.7f, 12.75f)
                close()
                // The e's counter, traced the other way round. Under NonZero the opposite winding
                // cancels the outer one, so this area stays empty; reversing its point order would
                // fill the hole.
                moveTo(12.32f, 12.31f)
                quadTo(12.32f, 11.92f, 12.1f, 11.69f)
                quadTo(11.88f, 11.46f, 11.52f, 11.46f)
                quadTo(11.13f, 11.46f, 10.88f, 11.67f)
                quadTo(10.64f, 11.89f, 10.58f, 12.31f)
                close()
                // Counter of the a's bowl, also wound counter-clockwise on screen, so it too is
                // left unfilled.
                moveTo(16.59f, 12.97f)
                quadTo(16.17f, 12.97f, 15.96f, 13.11f)
                quadTo(15.75f, 13.26f, 15.75f, 13.53f)
                quadTo(15.75f, 13.79f, 15.92f, 13.93f)
                quadTo(16.09f, 14.08f, 16.39f, 14.08f)
                quadTo(16.77f, 14.08f, 17.03f, 13.8f)
                quadTo(17.29f, 13.53f, 17.29f, 13.12f)
                lineTo(17.29f, 12.97f)
                close()
                // Outer edge of the a, traced clockwise. It comes after its counter in the path,
                // which NonZero ignores, since only the winding directions decide the hole.
                moveTo(18.64f, 12.47f)
                lineTo(18.64f, 14.86f)
                lineTo(17.29f, 14.86f)
                lineTo(17.29f, 14.24f)
                quadTo(17.02f, 14.62f, 16.68f, 14.79f)
                quadTo(16.35f, 14.97f, 15.86f, 14.97f)
                quadTo(15.21f, 14.97f, 14.81f, 14.59f)
                quadTo(14.4f, 14.21f, 14.4f, 13.6f)
                quadTo(14.4f, 12.86f, 14.91f, 12.52f)
                quadTo(15.41f, 12.17f, 16.5f, 12.17f)
                lineTo(17.29f, 12.17f)
                lineTo(17.29f, 12.07f)
                quadTo(17.29f, 11.75f, 17.04f, 11.6f)
                quadTo(16.79f, 11.46f, 16.26f, 11.46f)
                quadTo(15.83f, 11.46f, 15.45f, 11.54f)
                quadTo(15.08f, 11.63f, 14.77f, 11.8f)
                lineTo(14.77f, 10.78f)
                quadTo(15.2f, 10.67f, 15.63f, 10.62f)
                quadTo(16.06f, 10.56f, 16.5f, 10.56f)
                quadTo(17.63f, 10.56f, 18.14f, 11.01f)
                quadTo(18.64f, 11.46f, 18.64f, 12.47f)
                close()
                // The r: a stem from x 19.89 to 21.23 and a shoulder reaching x 23, the right edge
                // of the drawing.
                moveTo(23.0f, 11.81f)
                quadTo(22.82f, 11.72f, 22.65f, 11.69f)
                quadTo(22.48f, 11.65f, 22.3f, 11.65f)
                quadTo(21.78f, 11.65f, 21.5f, 11.98f)
                quadTo(21.23f, 12.31f, 21.23f, 12.93f)
                lineTo(21.23f, 14.86f)
                lineTo(19.89f, 14.86f)
                lineTo(19.89f, 10.67f)
                lineTo(21.23f, 10.67f)
                lineTo(21.23f, 11.35f)
                quadTo(21.48f, 10.94f, 21.82f, 10.75f)
                quadTo(22.15f, 10.56f, 22.62f, 10.56f)
                quadTo(22.69f, 10.56f, 22.77f, 10.57f)
                quadTo(22.85f, 10.58f, 23.0f, 10.59f)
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
