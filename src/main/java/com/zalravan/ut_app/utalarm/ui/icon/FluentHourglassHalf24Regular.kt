/*
 * Builds an hourglass outline vector with a sand shape in its lower bulb, caches it in a private
 * file-level variable, and shows it in an IDE preview. The public getter runs the builder on its
 * first read, stores the result, and returns that stored instance on every later read, so the
 * paths are assembled once per process. The preview reads the same getter, so it draws exactly
 * what callers receive.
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Returns the cached instance when one exists, and otherwise builds, stores and returns it. All
 * callers therefore share one ImageVector object.
 */
public val FluentHourglassHalf24Regular: ImageVector
    get() {
        if (_FluentHourglassHalf24Regular != null) {
            return _FluentHourglassHalf24Regular!!
        }
        // The viewport and default size are both 24, so one path unit is one dp at default size.
        // At 48dp, every coordinate below scales by two.
        _FluentHourglassHalf24Regular = Builder(name = "FluentHourglassHalf24Regular", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // All three subpaths share this single fill and have no stroke. The colour is fixed
            // here, so an Image draws it as-is unless the caller passes a colorFilter.
            path(fill = SolidColor(Color(0xFF212121)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // Sand shape: its base spans x 6.5 to 17.5 near y 19.5, and its sides narrow to a
                // neck from x 11.44 to 12.56 at y 12. It lies in the hollow left by the next two
                // contours, where their windings cancel to zero, so it is filled whichever
                // direction it runs.
                moveTo(17.25f, 19.5f)
                horizontalLineTo(6.75f)
                curveTo(6.6837f, 19.5f, 6.6201f, 19.4737f, 6.5732f, 19.4268f)
                curveTo(6.5263f, 19.3799f, 6.5f, 19.3163f, 6.5f, 19.25f)
                verticalLineTo(18.65f)
                curveTo(6.505f, 18.1264f, 6.6367f, 17.6118f, 6.884f, 17.1503f)
                curveTo(7.1313f, 16.6888f, 7.4868f, 16.2941f, 7.92f, 16.0f)
                lineTo(10.0f, 14.52f)
                curveTo(10.4205f, 14.242f, 10.7699f, 13.8691f, 11.02f, 13.4314f)
                curveTo(11.2701f, 12.9938f, 11.414f, 12.5034f, 11.44f, 12.0f)
                horizontalLineTo(12.56f)
                curveTo(12.586f, 12.5034f, 12.7299f, 12.9938f, 12.98f, 13.4314f)
                curveTo(13.2301f, 13.8691f, 13.5795f, 14.242f, 14.0f, 14.52f)
                lineTo(16.08f, 16.0f)
                curveTo(16.5132f, 16.2941f, 16.8687f, 16.6888f, 17.116f, 17.1503f)
                curveTo(17.3633f, 17.6118f, 17.4951f, 18.1264f, 17.5f, 18.65f)
                verticalLineTo(19.25f)
                curveTo(17.5f, 19.3163f, 17.4737f, 19.3799f, 17.4268f, 19.4268f)
                curveTo(17.3799f, 19.4737f, 17.3163f, 19.5f, 17.25f, 19.5f)
                close()
                // Outer body contour, with rounded top and bottom edges spanning x 4 to 20. Its
                // sides pinch inward between y 10 and 14.
                moveTo(6.75f, 2.0f)
                curveTo(5.2312f, 2.0f, 4.0f, 3.2312f, 4.0f, 4.75f)
                verticalLineTo(5.16905f)
                curveTo(4.0f, 7.1888f, 5.0597f, 9.0605f, 6.7916f, 10.0996f)
                lineTo(8.6021f, 11.1859f)
                curveTo(9.0717f, 11.4676f, 9.0908f, 12.1413f, 8.638f, 12.4492f)
                lineTo(6.51672f, 13.8917f)
                curveTo(4.9424f, 14.9622f, 4.0f, 16.7426f, 4.0f, 18.6465f)
                verticalLineTo(19.25f)
                curveTo(4.0f, 20.7688f, 5.2312f, 22.0f, 6.75f, 22.0f)
                horizontalLineTo(17.25f)
                curveTo(18.7688f, 22.0f, 20.0f, 20.7688f, 20.0f, 19.25f)
                verticalLineTo(18.6465f)
                curveTo(20.0f, 16.7426f, 19.0576f, 14.9622f, 17.4833f, 13.8917f)
                lineTo(15.362f, 12.4492f)
                curveTo(14.9092f, 12.1413f, 14.9283f, 11.4676f, 15.3979f, 11.1859f)
                lineTo(17.2084f, 10.0996f)
                curveTo(18.9403f, 9.0605f, 20.0f, 7.1888f, 20.0f, 5.1691f)
                verticalLineTo(4.75f)
                curveTo(20.0f, 3.2312f, 18.7688f, 2.0f, 17.25f, 2.0f)
                horizontalLineTo(6.75f)
                close()
                // Inner contour, inset 1.5 units at the edges (x 5.5 against 4, y 3.5 against 2).
                // It runs opposite to the outer contour, so under NonZero their windings cancel
                // and leave the body as a hollow outline.
                moveTo(5.5f, 4.75f)
                curveTo(5.5f, 4.0596f, 6.0596f, 3.5f, 6.75f, 3.5f)
                horizontalLineTo(17.25f)
                curveTo(17.9404f, 3.5f, 18.5f, 4.0596f, 18.5f, 4.75f)
                verticalLineTo(5.16905f)
                curveTo(18.5f, 6.6619f, 17.7167f, 8.0453f, 16.4366f, 8.8134f)
                lineTo(14.6262f, 9.89966f)
                curveTo(13.2175f, 10.7449f, 13.1601f, 12.7658f, 14.5186f, 13.6896f)
                lineTo(16.6398f, 15.132f)
                curveTo(17.8035f, 15.9233f, 18.5f, 17.2393f, 18.5f, 18.6465f)
                verticalLineTo(19.25f)
                curveTo(18.5f, 19.9404f, 17.9404f, 20.5f, 17.25f, 20.5f)
                horizontalLineTo(6.75f)
                curveTo(6.0596f, 20.5f, 5.5f, 19.9404f, 5.5f, 19.25f)
                verticalLineTo(18.6465f)
                curveTo(5.5f, 17.2393f, 6.1965f, 15.9233f, 7.3602f, 15.132f)
                lineTo(9.48142f, 13.6896f)
                curveTo(10.8399f, 12.7658f, 10.7825f, 10.7449f, 9.3738f, 9.8997f)
                lineTo(7.56339f, 8.81339f)
                curveTo(6.2833f, 8.0453f, 5.5f, 6.6619f, 5.5f, 5.1691f)
                verticalLineTo(4.75f)
                close()
            }
        }
        .build()
        return _FluentHourglassHalf24Regular!!
    }

/**
 * Null until the getter's first read, and the getter is the only code that writes it.
 */
private var _FluentHourglassHalf24Regular: ImageVector? = null

/**
 * A null contentDescription marks the image as decorative to accessibility services. The function
 * is private and scoped to this file, so the same name in the other icon files does not clash.
 */
@Preview(showBackground = true)
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentHourglassHalf24Regular, contentDescription = null)
}
