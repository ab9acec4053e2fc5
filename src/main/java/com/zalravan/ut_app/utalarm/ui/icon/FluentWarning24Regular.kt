/*
 * Supplies a 24 by 24 vector icon as a top-level ImageVector property, built once on first read
 * and cached in a private variable. A private composable draws the icon for preview. The single
 * filled path has four closed subpaths.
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
 * Null until the first getter call; only the getter assigns it.
 */
private var _FluentWarning24Regular: ImageVector? = null

val FluentWarning24Regular: ImageVector
    get() {
        // Returns the cached vector when present. The !! is needed because a mutable top-level var
        // is not smart-cast after a null check.
        if (_FluentWarning24Regular != null) {
            return _FluentWarning24Regular!!
        }
        // Viewport and default size are both 24, so one path unit is one dp at natural size.
        _FluentWarning24Regular = Builder(name = "FluentWarning24Regular", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // With stroke null, only the opaque fill paints. NonZero leaves empty any area where
            // nested subpaths wind in opposite directions.
            path(fill = SolidColor(Color(0xFF212121)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // Four curves start at (12.9993, 17.0) and circle back to the same point, forming
                // a closed loop around a center near (12.0, 17.0).
                moveTo(12.9993f, 17.0f)
                curveTo(12.9993f, 16.4484f, 12.5522f, 16.0013f, 12.0006f, 16.0013f)
                curveTo(11.4491f, 16.0013f, 11.002f, 16.4484f, 11.002f, 17.0f)
                curveTo(11.002f, 17.5515f, 11.4491f, 17.9986f, 12.0006f, 17.9986f)
                curveTo(12.5522f, 17.9986f, 12.9993f, 17.5515f, 12.9993f, 17.0f)
                close()
                moveTo(12.7401f, 9.1467f)
                curveTo(12.6901f, 8.7807f, 12.3761f, 8.4988f, 11.9964f, 8.4991f)
                curveTo(11.5822f, 8.4994f, 11.2467f, 8.8354f, 11.247f, 9.2497f)
                lineTo(11.2506f, 13.7513f)
                lineTo(11.2575f, 13.853f)
                curveTo(11.3075f, 14.2191f, 11.6215f, 14.501f, 12.0012f, 14.5007f)
                curveTo(12.4154f, 14.5003f, 12.7509f, 14.1643f, 12.7506f, 13.7501f)
                lineTo(12.747f, 9.24846f)
                lineTo(12.7401f, 9.1467f)
                close()
                moveTo(13.9693f, 3.65888f)
                curveTo(13.113f, 2.1111f, 10.8878f, 2.1111f, 10.0316f, 3.6589f)
                lineTo(2.28634f, 17.6604f)
                curveTo(1.4568f, 19.16f, 2.5414f, 20.9995f, 4.2552f, 20.9995f)
                horizontalLineTo(19.7462f)
                curveTo(21.46f, 20.9995f, 22.5446f, 19.16f, 21.715f, 17.6603f)
                lineTo(13.9693f, 3.65888f)
                close()
                // These points lie inside the bounds of the previous subpath, so under NonZero
                // their winding relative to it decides whether the enclosed area is filled.
                moveTo(11.3442f, 4.38501f)
                curveTo(11.6296f, 3.8691f, 12.3713f, 3.8691f, 12.6567f, 4.385f)
                lineTo(20.4025f, 18.3865f)
                curveTo(20.679f, 18.8863f, 20.3175f, 19.4995f, 19.7462f, 19.4995f)
                horizontalLineTo(4.25518f)
                curveTo(3.6839f, 19.4995f, 3.3224f, 18.8863f, 3.5989f, 18.3865f)
                lineTo(11.3442f, 4.38501f)
                close()
            }
        }
                .build()
        // Returns the vector just stored by the assignment above.
        return _FluentWarning24Regular!!
    }

// Shows the icon for inspection in the IDE
@Composable
private fun VectorPreview() {
    // A null contentDescription marks the image as decorative for accessibility.
    Image(FluentWarning24Regular, null)
}
