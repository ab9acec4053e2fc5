/*
 * Defines a 24-by-24 vector icon of a solid disc with a play triangle cut out of it, plus a
 * tooling preview. The public property builds the ImageVector on its first read and stores it in a
 * private nullable field. Each later read returns that same instance.
 */
package com.zalravan.ut_app.utalarm.ui.icon

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

val FluentPlayCircle24Filled: ImageVector
    get() {
        // Once the cache is set, this branch returns it and skips the builder.
        if (_FluentPlayCircle24Filled != null) {
            return _FluentPlayCircle24Filled!!
        }
        _FluentPlayCircle24Filled = ImageVector.Builder(
            name = "FluentPlayCircle24Filled",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // There is a single opaque fill and no stroke. The NonZero rule, together with
            // opposite windings, creates the cut-out.
            path(
                fill = SolidColor(Color(0xFF212121)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is a circle of radius 10 centred at (12, 12), made of four cubic
                // quarter-arcs. It runs from the left point to the top, then right, then bottom,
                // which is clockwise on screen.
                moveTo(2.0f, 12.0f)
                curveTo(2.0f, 6.4771f, 6.4771f, 2.0f, 12.0f, 2.0f)
                curveTo(17.5228f, 2.0f, 22.0f, 6.4771f, 22.0f, 12.0f)
                curveTo(22.0f, 17.5228f, 17.5228f, 22.0f, 12.0f, 22.0f)
                curveTo(6.4771f, 22.0f, 2.0f, 17.5228f, 2.0f, 12.0f)
                close()
                // This is a rounded triangle with its left edge at x 9, spanning y 9.25 to 14.75,
                // and its tip at (17, 12). It is traced down the left side first, which is
                // counterclockwise. The opposite winding cancels the disc there, so the triangle
                // shows as a hole.
                moveTo(10.8556f, 8.15498f)
                curveTo(10.0225f, 7.6935f, 9.0f, 8.2961f, 9.0f, 9.2485f)
                verticalLineTo(14.7516f)
                curveTo(9.0f, 15.704f, 10.0225f, 16.3065f, 10.8556f, 15.8451f)
                lineTo(16.6134f, 12.6561f)
                curveTo(16.852f, 12.524f, 17.0f, 12.2727f, 17.0f, 12.0f)
                curveTo(17.0f, 11.7273f, 16.852f, 11.4761f, 16.6134f, 11.3439f)
                lineTo(10.8556f, 8.15498f)
                close()
            }
        }.build()

        // The field was assigned just above, so the non-null assertion holds.
        return _FluentPlayCircle24Filled!!
    }

/**
 * This is the cache behind the getter. It is null until the first read.
 */
private var _FluentPlayCircle24Filled: ImageVector? = null

/**
 * This preview is for design tooling. The null contentDescription marks the image as decorative.
 */
@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentPlayCircle24Filled, contentDescription = null)
}
