/*
 * Builds a snooze icon, two Z-shaped outlines of different sizes, as a Compose ImageVector and
 * caches it after the first read. A private composable draws it through Image.
 */
package com.zalravan.ut_app.utalarm.ui.icon

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The first read builds and stores the vector, and later reads return the stored instance.
 */
public val FluentSnooze24Regular: ImageVector
    get() {
        if (_FluentSnooze24Regular != null) {
            return _FluentSnooze24Regular!!
        }
        // The 24-unit viewport on a 24dp default size gives one unit per dp, the same mapping as
        // the cog icon.
        _FluentSnooze24Regular = Builder(name = "FluentSnooze24Regular", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The stroke is null, so the stroke width of 1 and miter of 1 have no effect, and only
            // the dark fill is painted.
            path(fill = SolidColor(Color(0xFF212121)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // This subpath is the smaller Z at the lower left, spanning x 2 to 9 and y 13 to
                // 22. It traces a top bar, then a diagonal down to the left, then a bottom bar,
                // with rounded ends at each corner.
                moveTo(8.2441f, 13.0038f)
                curveTo(8.8223f, 13.0038f, 9.1697f, 13.6222f, 8.9057f, 14.1079f)
                lineTo(8.84892f, 14.1973f)
                lineTo(4.22659f, 20.4993f)
                lineTo(8.2441f, 20.4996f)
                curveTo(8.6238f, 20.4996f, 8.9376f, 20.7818f, 8.9873f, 21.1478f)
                lineTo(8.9941f, 21.2496f)
                curveTo(8.9941f, 21.6293f, 8.7119f, 21.9431f, 8.3459f, 21.9928f)
                lineTo(8.2441f, 21.9996f)
                horizontalLineTo(2.74744f)
                curveTo(2.1693f, 21.9996f, 1.8219f, 21.3812f, 2.0859f, 20.8954f)
                lineTo(2.14262f, 20.8061f)
                lineTo(6.76359f, 14.5033f)
                lineTo(2.74839f, 14.5038f)
                curveTo(2.3687f, 14.5038f, 2.0549f, 14.2216f, 2.0052f, 13.8555f)
                lineTo(1.99839f, 13.7538f)
                curveTo(1.9984f, 13.3741f, 2.2805f, 13.0603f, 2.6466f, 13.0106f)
                lineTo(2.74839f, 13.0038f)
                horizontalLineTo(8.2441f)
                close()
                // This subpath is the larger Z at the upper right, spanning x 2 to 22 and y 2 to
                // 15, traced in the same order as the small one. The two Zs do not overlap, so the
                // fill rule never cuts a hole.
                moveTo(21.2518f, 2.00098f)
                curveTo(21.851f, 2.001f, 22.1946f, 2.66f, 21.8903f, 3.1452f)
                lineTo(21.8298f, 3.22886f)
                lineTo(13.3386f, 13.4973f)
                lineTo(21.2518f, 13.4974f)
                curveTo(21.6314f, 13.4974f, 21.9452f, 13.7795f, 21.9949f, 14.1456f)
                lineTo(22.0018f, 14.2474f)
                curveTo(22.0018f, 14.6271f, 21.7196f, 14.9408f, 21.3535f, 14.9905f)
                lineTo(21.2518f, 14.9974f)
                horizontalLineTo(11.7474f)
                curveTo(11.1482f, 14.9974f, 10.8046f, 14.3383f, 11.1089f, 13.8531f)
                lineTo(11.1694f, 13.7695f)
                lineTo(19.6586f, 3.50029f)
                lineTo(11.7474f, 3.50098f)
                curveTo(11.3677f, 3.501f, 11.0539f, 3.2188f, 11.0043f, 2.8527f)
                lineTo(10.9974f, 2.75098f)
                curveTo(10.9974f, 2.3713f, 11.2796f, 2.0575f, 11.6457f, 2.0078f)
                lineTo(11.7474f, 2.00098f)
                horizontalLineTo(21.2518f)
                close()
            }
        }
        .build()
        return _FluentSnooze24Regular!!
    }

/**
 * Draws the icon with a null content description, which marks the image as decorative so
 * accessibility services skip it.
 */
@Composable
private fun VectorPreview() {
    Image(FluentSnooze24Regular, null)
}

/**
 * This is the backing cache for FluentSnooze24Regular. It is null until the first read and is set
 * only by that property's getter.
 */
private var _FluentSnooze24Regular: ImageVector? = null
