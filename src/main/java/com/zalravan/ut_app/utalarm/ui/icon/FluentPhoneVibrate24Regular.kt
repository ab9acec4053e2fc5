/*
 * Defines a 24-by-24 vector icon of a phone outline with a wave on each side, plus a tooling
 * preview. The public property builds the ImageVector once, on first read. It stores the result in
 * a private nullable field and returns that instance on each later read. All five shapes are
 * closed subpaths of a single filled path. Which areas end up hollow and which stay solid is
 * decided only by the NonZero winding rule and the direction each subpath is traced.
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

/**
 * Callers read this property like a constant. The getter decides whether to build or reuse the
 * vector.
 */
val FluentPhoneVibrate24Regular: ImageVector
    get() {
        // Once the cache is set, the method returns at this point and skips the builder entirely.
        if (_FluentPhoneVibrate24Regular != null) {
            return _FluentPhoneVibrate24Regular!!
        }
        // The viewport is 24 by 24 units, the same as the 24 dp default size, so coordinates below
        // map one unit to one dp at default size.
        _FluentPhoneVibrate24Regular = ImageVector.Builder(
            name = "FluentPhoneVibrate24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The single fill brush is opaque (alpha byte FF). Because stroke is null, the stroke
            // arguments have no visible effect.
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
                // This traces the phone body, a rounded rectangle from x 6 to 18 and y 2 to 22. It
                // starts at the top-right and runs down the right side first, which is clockwise
                // on screen.
                moveTo(15.7491f, 2.0f)
                curveTo(16.9917f, 2.0f, 17.9991f, 3.0074f, 17.9991f, 4.25f)
                verticalLineTo(19.75f)
                curveTo(17.9991f, 20.9926f, 16.9917f, 22.0f, 15.7491f, 22.0f)
                horizontalLineTo(8.24907f)
                curveTo(7.0064f, 22.0f, 5.9991f, 20.9926f, 5.9991f, 19.75f)
                verticalLineTo(4.25f)
                curveTo(5.9991f, 3.0074f, 7.0064f, 2.0f, 8.2491f, 2.0f)
                horizontalLineTo(15.7491f)
                close()
                // This traces the inner rounded rectangle from x 7.5 to 16.5 and y 3.5 to 20.5. It
                // heads left along the top first, which is counterclockwise. Opposite winding
                // makes it a hole, leaving a border 7.5 − 6 = 1.5 wide.
                moveTo(15.7491f, 3.5f)
                horizontalLineTo(8.24907f)
                curveTo(7.8349f, 3.5f, 7.4991f, 3.8358f, 7.4991f, 4.25f)
                verticalLineTo(19.75f)
                curveTo(7.4991f, 20.1642f, 7.8349f, 20.5f, 8.2491f, 20.5f)
                horizontalLineTo(15.7491f)
                curveTo(16.1633f, 20.5f, 16.4991f, 20.1642f, 16.4991f, 19.75f)
                verticalLineTo(4.25f)
                curveTo(16.4991f, 3.8358f, 16.1633f, 3.5f, 15.7491f, 3.5f)
                close()
                // This is a small pill from x 10.75 to 13.25 and y 17.5 to 19, traced clockwise.
                // Inside the hole the winding count is +1 − 1 = 0, and this shape lifts it back to
                // non-zero, so the pill is drawn solid.
                moveTo(13.2479f, 17.5f)
                curveTo(13.6622f, 17.4994f, 13.9984f, 17.8347f, 13.9991f, 18.2489f)
                curveTo(13.9997f, 18.6631f, 13.6644f, 18.9994f, 13.2502f, 19.0f)
                lineTo(10.7502f, 19.0038f)
                curveTo(10.336f, 19.0044f, 9.9997f, 18.6691f, 9.9991f, 18.2549f)
                curveTo(9.9985f, 17.8407f, 10.3337f, 17.5044f, 10.7479f, 17.5038f)
                lineTo(13.2479f, 17.5f)
                close()
                // This is the right wave, a closed zigzag strip spanning about y 7.7 to 16.3. It
                // lies wholly to the right of the body's x 18 edge, so no other subpath affects
                // its fill.
                moveTo(20.6513f, 8.12951f)
                lineTo(20.6954f, 8.22146f)
                lineTo(21.278f, 9.67786f)
                curveTo(21.6107f, 10.5095f, 21.5162f, 11.4469f, 21.0339f, 12.1925f)
                lineTo(20.9247f, 12.3492f)
                lineTo(20.7735f, 12.5508f)
                curveTo(20.5408f, 12.861f, 20.4669f, 13.2591f, 20.5671f, 13.6282f)
                lineTo(20.6129f, 13.7651f)
                lineTo(21.1954f, 15.2215f)
                curveTo(21.3493f, 15.606f, 21.1622f, 16.0425f, 20.7776f, 16.1964f)
                curveTo(20.4251f, 16.3374f, 20.0289f, 16.1919f, 19.8469f, 15.8705f)
                lineTo(19.8027f, 15.7785f)
                lineTo(19.2201f, 14.3221f)
                curveTo(18.8875f, 13.4905f, 18.9819f, 12.5531f, 19.4642f, 11.8075f)
                lineTo(19.5735f, 11.6508f)
                lineTo(19.7247f, 11.4492f)
                curveTo(19.9573f, 11.139f, 20.0313f, 10.7409f, 19.9311f, 10.3718f)
                lineTo(19.8853f, 10.2349f)
                lineTo(19.3027f, 8.77854f)
                curveTo(19.1489f, 8.394f, 19.3359f, 7.9575f, 19.7205f, 7.8036f)
                curveTo(20.0378f, 7.6767f, 20.3904f, 7.7818f, 20.5905f, 8.0385f)
                lineTo(20.6513f, 8.12951f)
                close()
                // This is the left wave. It is the right wave with every x shifted by 16.5
                // (20.6513 − 4.15127 ≈ 16.5) and every y unchanged, which places it left of the
                // body's x 6 edge.
                moveTo(4.15127f, 8.12951f)
                lineTo(4.19543f, 8.22146f)
                lineTo(4.77799f, 9.67786f)
                curveTo(5.1107f, 10.5095f, 5.0162f, 11.4469f, 4.5339f, 12.1925f)
                lineTo(4.42468f, 12.3492f)
                lineTo(4.27346f, 12.5508f)
                curveTo(4.0408f, 12.861f, 3.9668f, 13.2591f, 4.0671f, 13.6282f)
                lineTo(4.11286f, 13.7651f)
                lineTo(4.69543f, 15.2215f)
                curveTo(4.8493f, 15.606f, 4.6622f, 16.0425f, 4.2776f, 16.1964f)
                curveTo(3.9251f, 16.3374f, 3.5289f, 16.1919f, 3.3469f, 15.8705f)
                lineTo(3.30271f, 15.7785f)
                lineTo(2.72015f, 14.3221f)
                curveTo(2.3875f, 13.4905f, 2.4819f, 12.5531f, 2.9642f, 11.8075f)
                lineTo(3.07346f, 11.6508f)
                lineTo(3.22468f, 11.4492f)
                curveTo(3.4573f, 11.139f, 3.5313f, 10.7409f, 3.4311f, 10.3718f)
                lineTo(3.38527f, 10.2349f)
                lineTo(2.80271f, 8.77854f)
                curveTo(2.6489f, 8.394f, 2.8359f, 7.9575f, 3.2205f, 7.8036f)
                curveTo(3.5378f, 7.6767f, 3.8904f, 7.7818f, 4.0905f, 8.0385f)
                lineTo(4.15127f, 8.12951f)
                close()
            }
        }.build()

        // The field was set just above, so the non-null assertion holds here.
        return _FluentPhoneVibrate24Regular!!
    }

/**
 * This is the cache behind the getter. It is null until the first read fills it.
 */
private var _FluentPhoneVibrate24Regular: ImageVector? = null

/**
 * This preview is for design tooling. The null contentDescription treats the image as decorative.
 */
@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentPhoneVibrate24Regular, contentDescription = null)
}
