/*
 * Builds a 40-by-40 vector icon named "alarm_off" and hands it out through the top-level property
 * MaterialAlarmOffIcon. The getter fills the file-private field materialAlarmOff on its first
 * read. Nothing else in the file writes that field, so later reads return the same ImageVector.
 * All shapes sit in one black-filled path made of subpaths, each begun by moveTo and ended by
 * close, and the filled areas follow from how those contours overlap under the NonZero rule.
 */
package com.zalravan.ut_app.utalarm.ui.icon

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val MaterialAlarmOffIcon: ImageVector
    get() {
        // This null check gives build-once behaviour; without it, every read of the property would
        // rebuild the whole path.
        if (materialAlarmOff != null) {
            return materialAlarmOff!!
        }
        // A default size of 40dp over a 40-unit viewport means one path unit is drawn as one dp at
        // the default size.
        materialAlarmOff = Builder(
            name = "alarm_off", defaultWidth = 40.0.dp,
            defaultHeight = 40.0.dp, viewportWidth = 40.0f, viewportHeight = 40.0f
        ).apply {
            // The stroke is null, so only the fill is drawn and the strokeLine settings have no
            // visible effect; NonZero decides which regions are filled from the turning direction
            // of the contours.
            path(
                fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 1.0f,
                pathFillType = NonZero
            ) {
                // Relative commands add their offsets to the current point, so
                // lineToRelative(-1.958, -2.0) from (32.583, 28.833) ends at (30.625, 26.833);
                // this subpath is the arc band on the upper right.
                moveTo(32.583f, 28.833f)
                lineToRelative(-1.958f, -2.0f)
                quadToRelative(0.625f, -1.208f, 0.917f, -2.521f)
                quadToRelative(0.291f, -1.312f, 0.291f, -2.687f)
                quadToRelative(0.042f, -5.125f, -3.604f, -8.604f)
                quadToRelative(-3.646f, -3.479f, -8.646f, -3.479f)
                quadToRelative(-1.333f, 0.0f, -2.625f, 0.291f)
                quadToRelative(-1.291f, 0.292f, -2.416f, 0.875f)
                lineToRelative(-1.959f, -1.916f)
                quadToRelative(1.625f, -0.959f, 3.354f, -1.417f)
                quadToRelative(1.73f, -0.458f, 3.646f, -0.458f)
                quadToRelative(3.042f, 0.0f, 5.75f, 1.146f)
                quadToRelative(2.709f, 1.145f, 4.75f, 3.125f)
                quadToRelative(2.042f, 1.979f, 3.209f, 4.666f)
                quadToRelative(1.166f, 2.688f, 1.166f, 5.771f)
                quadToRelative(-0.041f, 1.875f, -0.5f, 3.708f)
                quadToRelative(-0.458f, 1.834f, -1.375f, 3.5f)
                close()
                // This second subpath is a short rounded bar near the top-right corner; the one
                // quadTo among its relative steps uses absolute coordinates.
                moveTo(29.5f, 5.042f)
                quadToRelative(0.375f, -0.334f, 0.938f, -0.313f)
                quadToRelative(0.562f, 0.021f, 0.937f, 0.396f)
                lineToRelative(4.875f, 4.708f)
                quadToRelative(0.417f, 0.375f, 0.417f, 0.959f)
                quadToRelative(0.0f, 0.583f, -0.417f, 1.0f)
                quadToRelative(-0.417f, 0.416f, -0.979f, 0.416f)
                quadToRelative(-0.563f, 0.0f, -0.979f, -0.416f)
                lineToRelative(-4.917f, -4.959f)
                quadTo(29.0f, 6.5f, 29.062f, 5.958f)
                quadToRelative(0.063f, -0.541f, 0.438f, -0.916f)
                close()
                // This third subpath holds the lower-left arc body, a short side step out to the
                // left, and the long diagonal slash.
                moveTo(35.542f, 37.5f)
                quadToRelative(-0.375f, 0.417f, -0.917f, 0.417f)
                // reflectiveQuadToRelative mirrors the previous control point about the current
                // point: control (35.167, 37.917) mirrored about (34.625, 37.917) gives (34.083,
                // 37.917), and the curve ends at (33.667, 37.5).
                reflectiveQuadToRelative(-0.958f, -0.417f)
                lineToRelative(-4.459f, -4.458f)
                quadToRelative(-2.0f, 1.708f, -4.416f, 2.541f)
                quadToRelative(-2.417f, 0.834f, -5.042f, 0.834f)
                quadToRelative(-3.042f, 0.0f, -5.729f, -1.167f)
                quadToRelative(-2.688f, -1.167f, -4.646f, -3.188f)
                quadToRelative(-1.958f, -2.02f, -3.125f, -4.708f)
                quadToRelative(-1.167f, -2.687f, -1.167f, -5.771f)
                quadToRelative(0.0f, -2.583f, 0.917f, -4.958f)
                reflectiveQuadToRelative(2.458f, -4.375f)
                lineToRelative(-1.916f, -1.958f)
                lineToRelative(-1.375f, 1.375f)
                quadToRelative(-0.417f, 0.416f, -0.959f, 0.396f)
                quadToRelative(-0.541f, -0.021f, -0.958f, -0.438f)
                quadToRelative(-0.417f, -0.375f, -0.417f, -0.958f)
                quadToRelative(0.0f, -0.584f, 0.417f, -0.959f)
                lineToRelative(1.333f, -1.333f)
                lineToRelative(-2.0f, -2.0f)
                quadTo(2.208f, 6.0f, 2.208f, 5.458f)
                quadToRelative(0.0f, -0.541f, 0.417f, -0.916f)
                quadToRelative(0.375f, -0.375f, 0.917f, -0.375f)
                quadToRelative(0.541f, 0.0f, 0.916f, 0.375f)
                // From (4.458, 4.542), this offset reaches (35.542, 35.667) to form the slash; the
                // next two curves end at (35.542, 37.5), the subpath start, so close adds no extra
                // edge.
                lineToRelative(31.084f, 31.125f)
                quadToRelative(0.375f, 0.375f, 0.375f, 0.916f)
                quadToRelative(0.0f, 0.542f, -0.375f, 0.917f)
                close()
                // This fourth subpath is an inner contour whose straight lineTo back to (10.292,
                // 14.125) runs at 45 degrees, alongside the slash.
                moveTo(19.75f, 33.708f)
                quadToRelative(2.042f, -0.041f, 3.958f, -0.687f)
                quadToRelative(1.917f, -0.646f, 3.542f, -1.938f)
                lineTo(10.292f, 14.125f)
                quadToRelative(-1.334f, 1.625f, -1.98f, 3.521f)
                quadToRelative(-0.645f, 1.896f, -0.645f, 3.979f)
                quadToRelative(0.0f, 5.042f, 3.479f, 8.583f)
                quadToRelative(3.479f, 3.542f, 8.604f, 3.5f)
                close()
                moveToRelative(-0.958f, -11.125f)
                close()
                moveToRelative(3.791f, -3.791f)
                close()
            }
        }
            .build()
        // The non-null assertion holds because the field was assigned just above.
        return materialAlarmOff!!
    }

/**
 * This cache field is null until the getter's first call.
 */
private var materialAlarmOff: ImageVector? = null
