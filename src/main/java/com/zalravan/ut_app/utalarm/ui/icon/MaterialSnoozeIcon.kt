/*
 * Builds a 40-by-40 vector icon named "snooze" and exposes it through MaterialSnoozeIcon. It uses
 * the same build-once caching as the alarm-off icon: the getter fills the file-private
 * materialSnooze on its first read and returns the stored instance afterwards. The single
 * black-filled path holds a Z-shaped glyph, an outer and an inner circle that form a ring, and two
 * small rounded bars near the top corners. The shape comes entirely from the fill, since the
 * stroke is null.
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

public val MaterialSnoozeIcon: ImageVector
    get() {
        // This returns the cached vector; only the code below assigns the field, so after the
        // first read this branch is the one taken.
        if (materialSnooze != null) {
            return materialSnooze!!
        }
        materialSnooze = Builder(
            name = "snooze", defaultWidth = 40.0.dp,
            defaultHeight = 40.0.dp, viewportWidth = 40.0f, viewportHeight = 40.0f
        ).apply {
            // The NonZero fill counts how many times the contours wind around each point, and the
            // ring below depends on that rule.
            path(
                fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 1.0f,
                pathFillType = NonZero
            ) {
                // This is the Z glyph: horizontalLineToRelative(5.542) from x 17.375 reaches x
                // 22.917 for the bottom edge, then the relative curves and lines trace the top
                // edge and the diagonal back to the start.
                moveTo(17.375f, 26.083f)
                horizontalLineToRelative(5.542f)
                quadToRelative(0.458f, 0.0f, 0.771f, -0.312f)
                quadToRelative(0.312f, -0.313f, 0.312f, -0.729f)
                quadToRelative(0.0f, -0.459f, -0.292f, -0.771f)
                quadToRelative(-0.291f, -0.313f, -0.708f, -0.313f)
                horizontalLineToRelative(-3.958f)
                lineToRelative(4.541f, -5.125f)
                quadToRelative(0.167f, -0.208f, 0.292f, -0.5f)
                quadToRelative(0.125f, -0.291f, 0.125f, -0.625f)
                quadToRelative(0.0f, -0.583f, -0.417f, -1.0f)
                quadToRelative(-0.416f, -0.416f, -1.0f, -0.416f)
                horizontalLineToRelative(-5.5f)
                quadToRelative(-0.416f, 0.0f, -0.729f, 0.312f)
                quadToRelative(-0.312f, 0.313f, -0.312f, 0.771f)
                reflectiveQuadToRelative(0.291f, 0.75f)
                quadToRelative(0.292f, 0.292f, 0.709f, 0.292f)
                horizontalLineToRelative(4.041f)
                lineToRelative(-4.625f, 5.25f)
                quadToRelative(-0.25f, 0.25f, -0.333f, 0.521f)
                quadToRelative(-0.083f, 0.27f, -0.083f, 0.562f)
                quadToRelative(0.0f, 0.542f, 0.396f, 0.938f)
                quadToRelative(0.395f, 0.395f, 0.937f, 0.395f)
                close()
                // The outer circle runs from the bottom (y 36.333) round through the left to the
                // top (y 6.875), giving a radius of about 14.729 units; it leaves the bottom
                // heading left, so it winds clockwise on screen.
                moveTo(20.0f, 36.333f)
                quadToRelative(-3.042f, 0.0f, -5.729f, -1.145f)
                quadToRelative(-2.688f, -1.146f, -4.667f, -3.146f)
                quadToRelative(-1.979f, -2.0f, -3.146f, -4.667f)
                quadToRelative(-1.166f, -2.667f, -1.166f, -5.75f)
                quadToRelative(0.0f, -3.042f, 1.146f, -5.729f)
                quadToRelative(1.145f, -2.688f, 3.145f, -4.688f)
                quadToRelative(2.0f, -2.0f, 4.688f, -3.166f)
                // An absolute quadTo lands exactly on (20.0, 6.875), the top of the circle, and
                // the relative steps continue from there.
                quadTo(16.958f, 6.875f, 20.0f, 6.875f)
                quadToRelative(3.042f, 0.0f, 5.729f, 1.167f)
                quadToRelative(2.688f, 1.166f, 4.688f, 3.166f)
                quadToRelative(2.0f, 2.0f, 3.145f, 4.688f)
                quadToRelative(1.146f, 2.687f, 1.146f, 5.729f)
                quadToRelative(0.0f, 3.083f, -1.146f, 5.75f)
                quadToRelative(-1.145f, 2.667f, -3.145f, 4.667f)
                reflectiveQuadToRelative(-4.688f, 3.146f)
                quadTo(23.042f, 36.333f, 20.0f, 36.333f)
                close()
                moveToRelative(0.0f, -14.666f)
                close()
                // This is the left-corner bar; each reflectiveQuadToRelative reuses the mirror of
                // the previous control point, so the rounded end stays smooth.
                moveTo(5.208f, 11.708f)
                quadToRelative(-0.416f, 0.375f, -0.937f, 0.375f)
                quadToRelative(-0.521f, 0.0f, -0.896f, -0.375f)
                quadToRelative(-0.417f, -0.416f, -0.417f, -0.958f)
                reflectiveQuadToRelative(0.417f, -0.917f)
                lineToRelative(4.917f, -4.791f)
                quadToRelative(0.375f, -0.375f, 0.916f, -0.375f)
                quadToRelative(0.542f, 0.0f, 0.917f, 0.375f)
                quadToRelative(0.375f, 0.416f, 0.375f, 0.958f)
                reflectiveQuadToRelative(-0.375f, 0.917f)
                close()
                // After close, the current point returns to the subpath start (5.208, 11.708), so
                // this offset places the right-corner bar at (34.792, 11.667).
                moveToRelative(29.584f, -0.041f)
                lineToRelative(-4.917f, -4.792f)
                quadTo(29.5f, 6.542f, 29.479f, 6.0f)
                quadToRelative(-0.021f, -0.542f, 0.396f, -0.917f)
                quadToRelative(0.375f, -0.375f, 0.917f, -0.375f)
                quadToRelative(0.541f, 0.0f, 0.916f, 0.334f)
                lineToRelative(4.959f, 4.833f)
                quadToRelative(0.375f, 0.375f, 0.375f, 0.896f)
                reflectiveQuadToRelative(-0.375f, 0.896f)
                quadToRelative(-0.375f, 0.375f, -0.917f, 0.375f)
                reflectiveQuadToRelative(-0.958f, -0.375f)
                close()
                // The inner circle runs from top y 9.542 to bottom y 33.708, a radius of about
                // 12.083. It leaves the bottom heading right, so it winds opposite to the outer
                // circle. Under NonZero, that leaves the band between the circles filled and the
                // centre open, and the Z adds its own fill there.
                moveTo(20.0f, 33.708f)
                quadToRelative(5.042f, 0.0f, 8.562f, -3.52f)
                quadToRelative(3.521f, -3.521f, 3.521f, -8.563f)
                quadToRelative(0.0f, -5.042f, -3.521f, -8.562f)
                quadTo(25.042f, 9.542f, 20.0f, 9.542f)
                reflectiveQuadToRelative(-8.562f, 3.521f)
                quadToRelative(-3.521f, 3.52f, -3.521f, 8.562f)
                reflectiveQuadToRelative(3.521f, 8.563f)
                quadToRelative(3.52f, 3.52f, 8.562f, 3.52f)
                close()
            }
        }
            .build()
        // The non-null assertion holds because the field was set just above.
        return materialSnooze!!
    }

/**
 * This cache field stays null until the getter first runs.
 */
private var materialSnooze: ImageVector? = null
