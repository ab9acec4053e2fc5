/*
 * Builds a 512 by 512 vector icon once, caches it and reuses it, showing a folded map with a
 * location pin above it, filled in opaque white. The public getter draws three filled paths inside
 * one group. It stores the result in a file-private nullable field and returns that same instance
 * on every later read. The preview function only draws the icon for the tooling.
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
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Cache for the built icon: null until the getter first runs, then the instance that every later
 * read returns.
 */
private var _MonoMapWithPinIcon: ImageVector? = null

/**
 * Used only by the tooling preview; it passes null as the content description, so the drawn image
 * carries no accessibility label.
 */
@Composable @Preview
private fun VectorPreview() {
    Image(imageVector = MonoMapWithPinIcon, null)
}

val MonoMapWithPinIcon: ImageVector
    get() {
        // Fast path: once the vector is built, it is reused instead of being rebuilt on each read
        // or recomposition.
        if (_MonoMapWithPinIcon != null) {
            return _MonoMapWithPinIcon!!
        }
        // The default size equals the viewport, so one path unit maps to one dp when the icon is
        // drawn at its default size.
        _MonoMapWithPinIcon = Builder(
            name = "MonoMapWithPinIcon", defaultWidth = 512.0.dp, defaultHeight =512.0.dp,
            viewportWidth = 512.0f, viewportHeight = 512.0f
        ).apply {
            // EmptyPath as the clip means the group does no clipping and only holds the three
            // paths together.
            group(
                clipPathData = EmptyPath,
            ) {
                // Map outline. Tracing the steps from (9.844, 512) gives corners at (179.125,
                // 441.094), (332.859, 505.469) and (502.156, 434.578), so the map spans x 9.844 to
                // 502.156. Its upper edge is notched where the pin sits.
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin =
                        Miter, strokeLineMiter = 1.0f, pathFillType = NonZero,
                ) {
                    moveTo(332.859f, 204.406f)
                    lineToRelative(-32.266f, -13.516f)
                    curveToRelative(-4.594f, 8.609f, -9.813f, 17.766f, -15.422f, 27.297f)
                    lineToRelative(37.969f, 15.891f)
                    verticalLineToRelative(233.578f)
                    lineToRelative(-134.281f, -56.234f)
                    verticalLineTo(296.266f)
                    lineToRelative(-2.922f, -4.063f)
                    curveToRelative(-1.563f, -2.172f, -7.875f, -11.078f, -16.531f, -23.984f)
                    verticalLineToRelative(143.203f)
                    lineTo(40.969f, 465.203f)
                    verticalLineTo(231.641f)
                    lineToRelative(84.391f, -35.359f)
                    curveToRelative(-1.875f, -3.438f, -3.734f, -6.906f, -5.547f, -10.375f)
                    curveToRelative(-3.188f, -6.125f, -5.984f, -11.875f, -8.594f, -17.438f)
                    lineTo(9.844f, 210.922f)
                    verticalLineTo(512.0f)
                    lineToRelative(169.281f, -70.906f)
                    lineToRelative(153.734f, 64.375f)
                    lineToRelative(169.297f, -70.891f)
                    verticalLineTo(133.5f)
                    lineTo(332.859f, 204.406f)
                    close()
                    // Second subpath, the right-hand panel from x 342.593 (471.031 − 128.438) to
                    // 471.031. Under NonZero fill, its winding relative to the outer contour
                    // decides whether it renders as a hole.
                    moveTo(471.031f, 413.875f)
                    lineToRelative(-128.438f, 53.781f)
                    verticalLineTo(234.078f)
                    lineToRelative(128.438f, -53.781f)
                    verticalLineTo(413.875f)
                    close()
                }
                // Pin body. Tracing the relative steps from (134.047, 178.5) reaches the tip at
                // (211.531, 300.328). That x equals the centre x of the head, whose top touches y
                // 0.
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin =
                        Miter, strokeLineMiter = 1.0f, pathFillType = NonZero,
                ) {
                    moveTo(134.047f, 178.5f)
                    curveToRelative(26.719f, 51.25f, 64.703f, 104.047f, 64.922f, 104.344f)
                    lineToRelative(12.563f, 17.484f)
                    lineToRelative(12.547f, -17.484f)
                    curveToRelative(0.156f, -0.188f, 22.281f, -31.0f, 44.578f, -68.188f)
                    curveToRelative(11.172f, -18.656f, 22.375f, -38.875f, 31.0f, -58.0f)
                    curveToRelative(4.313f, -9.578f, 7.969f, -18.875f, 10.656f, -27.75f)
                    curveToRelative(2.656f, -8.891f, 4.375f, -17.313f, 4.406f, -25.688f)
                    curveTo(314.703f, 46.219f, 268.531f, 0.016f, 211.531f, 0.0f)
                    curveTo(154.5f, 0.016f, 108.328f, 46.219f, 108.328f, 103.219f)
                    curveToRelative(0.016f, 8.375f, 1.766f, 16.797f, 4.422f, 25.688f)
                    curveTo(117.438f, 144.406f, 125.125f, 161.359f, 134.047f, 178.5f)
                    close()
                    // Inner contour of the pin head, whose top is at y 30.906 compared with 0 for
                    // the outer contour, leaving a band about 31 units wide.
                    moveTo(160.406f, 52.094f)
                    curveTo(173.547f, 39.0f, 191.516f, 30.938f, 211.531f, 30.906f)
                    curveToRelative(20.016f, 0.031f, 37.984f, 8.094f, 51.109f, 21.188f)
                    curveToRelative(13.109f, 13.141f, 21.156f, 31.094f, 21.172f, 51.125f)
                    curveToRelative(0.031f, 3.734f, -0.969f, 9.734f, -3.109f, 16.781f)
                    curveToRelative(-3.719f, 12.422f, -10.703f, 28.109f, -19.125f, 44.219f)
                    curveToRelative(-12.594f, 24.188f, -28.313f, 49.484f, -40.828f, 68.594f)
                    curveToRelative(-3.359f, 5.125f, -6.453f, 9.75f, -9.219f, 13.859f)
                    curveToRelative(-8.75f, -12.922f, -20.875f, -31.453f, -32.75f, -51.484f)
                    curveToRelative(-10.406f, -17.547f, -20.578f, -36.219f, -27.953f, -52.938f)
                    curveToRelative(-3.703f, -8.328f, -6.688f, -16.156f, -8.672f, -22.938f)
                    curveToRelative(-2.016f, -6.75f, -2.938f, -12.484f, -2.922f, -16.094f)
                    curveTo(139.25f, 83.188f, 147.313f, 65.234f, 160.406f, 52.094f)
                    close()
                }
                // Pin dot: a circle of radius 33.563 centred at (211.531, 103.219), the same
                // centre as the head arcs (136.781 − 33.563 = 103.218).
                path(
                    fill = SolidColor(Color(0xFFFFFFFF)),
                    strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin =
                        Miter, strokeLineMiter = 1.0f, pathFillType = NonZero,
                ) {
                    moveTo(211.531f, 136.781f)
                    curveToRelative(18.531f, 0.0f, 33.563f, -15.031f, 33.563f, -33.563f)
                    curveToRelative(0.0f, -18.547f, -15.031f, -33.563f, -33.563f, -33.563f)
                    // The reflective curve mirrors the previous control point, so the third
                    // quarter of the circle needs no first control point of its own.
                    reflectiveCurveToRelative(-33.563f, 15.016f, -33.563f, 33.563f)
                    curveTo(177.969f, 121.75f, 193.0f, 136.781f, 211.531f, 136.781f)
                    close()
                }
            }
        }.build()
        // Non-null here because the assignment just above always completes before this return.
        return _MonoMapWithPinIcon!!
    }
