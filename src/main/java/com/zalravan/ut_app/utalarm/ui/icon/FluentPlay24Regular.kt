/*
 * Defines a 24-by-24 vector icon of an outlined play triangle, plus a tooling preview. The public
 * property builds the ImageVector on its first read and stores it in a private nullable field. It
 * returns that stored instance on each later read.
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

val FluentPlay24Regular: ImageVector
    get() {
        // Once the field is set, the method returns the stored vector and skips the builder.
        if (_FluentPlay24Regular != null) {
            return _FluentPlay24Regular!!
        }
        _FluentPlay24Regular = ImageVector.Builder(
            name = "FluentPlay24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The fill is solid and the stroke is null. The outline effect therefore comes from
            // NonZero winding, not from a stroke.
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
                // This is the inner triangle, with its left edge at x 6.5 and its tip near x 20.4.
                // It is traced down the left side and then out to the tip, which is
                // counterclockwise on screen.
                moveTo(7.60846f, 4.61489f)
                curveTo(7.1087f, 4.343f, 6.5f, 4.7047f, 6.5f, 5.2737f)
                verticalLineTo(18.726f)
                curveTo(6.5f, 19.2949f, 7.1087f, 19.6567f, 7.6085f, 19.3848f)
                lineTo(19.97f, 12.6586f)
                curveTo(20.4921f, 12.3746f, 20.4921f, 11.6251f, 19.97f, 11.341f)
                lineTo(7.60846f, 4.61489f)
                close()
                // This is the outer triangle, with its left edge at x 5 and rounded corners. It is
                // traced up the left side first, which is clockwise. Because it runs opposite to
                // the inner triangle, only the band between them is filled, 6.5 − 5 = 1.5 wide on
                // the left.
                moveTo(5.0f, 5.27368f)
                curveTo(5.0f, 3.5668f, 6.8261f, 2.4815f, 8.3254f, 3.2973f)
                lineTo(20.687f, 10.0235f)
                curveTo(22.2531f, 10.8756f, 22.2531f, 13.124f, 20.687f, 13.9762f)
                lineTo(8.32538f, 20.7024f)
                curveTo(6.8261f, 21.5181f, 5.0f, 20.4328f, 5.0f, 18.726f)
                verticalLineTo(5.27368f)
                close()
            }
        }.build()

        return _FluentPlay24Regular!!
    }

/**
 * This is the cache for the getter. It is null until the first read.
 */
private var _FluentPlay24Regular: ImageVector? = null

/**
 * This preview is for design tooling only. The null contentDescription treats the image as
 * decorative.
 */
@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentPlay24Regular, contentDescription = null)
}
