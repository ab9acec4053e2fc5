/*
 * Builds a map-pin outline with a ring in its bulb and caches it in a private file-level variable.
 * The public getter builds the vector once, on its first read, and then returns the stored
 * instance. The preview renders that instance. Four subpaths share one fill, and opposite winding
 * directions under NonZero carve the hollows.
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

public val FluentLocation24Regular: ImageVector
    get() {
        if (_FluentLocation24Regular != null) {
            return _FluentLocation24Regular!!
        }
        // The default size and viewport are both 24, so at default size a path unit equals one dp.
        _FluentLocation24Regular = Builder(name = "FluentLocation24Regular", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF212121)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // Outer teardrop: a bulb whose top spans x 5.8 to 18.2, narrowing to a rounded
                // point near (12, 22). It is traced clockwise starting from the upper left.
                moveTo(5.84279f, 4.56789f)
                curveTo(9.2432f, 1.1675f, 14.7564f, 1.1675f, 18.1568f, 4.5679f)
                curveTo(21.5572f, 7.9683f, 21.5572f, 13.4815f, 18.1568f, 16.8819f)
                lineTo(16.9698f, 18.0558f)
                curveTo(16.0949f, 18.9144f, 14.9598f, 20.0184f, 13.5639f, 21.3679f)
                curveTo(12.6917f, 22.2113f, 11.3079f, 22.2112f, 10.4358f, 21.3677f)
                lineTo(6.94466f, 17.9718f)
                curveTo(6.5059f, 17.541f, 6.1386f, 17.1777f, 5.8428f, 16.8819f)
                curveTo(2.4424f, 13.4815f, 2.4424f, 7.9683f, 5.8428f, 4.5679f)
                close()
                // Inner teardrop, traced counter-clockwise so its winding cancels the outer one's.
                // This leaves an outline about 1.5 units thick with an inner point near y 20.5.
                moveTo(17.0961f, 5.62855f)
                curveTo(14.2815f, 2.8139f, 9.7181f, 2.8139f, 6.9035f, 5.6285f)
                curveTo(4.0888f, 8.4432f, 4.0888f, 13.0066f, 6.9035f, 15.8212f)
                lineTo(8.39052f, 17.2887f)
                curveTo(9.2094f, 18.0901f, 10.2389f, 19.0905f, 11.4786f, 20.2895f)
                curveTo(11.7693f, 20.5706f, 12.2305f, 20.5707f, 12.5213f, 20.2896f)
                lineTo(15.9162f, 16.9881f)
                curveTo(16.3851f, 16.5278f, 16.7785f, 16.1388f, 17.0961f, 15.8212f)
                curveTo(19.9107f, 13.0066f, 19.9107f, 8.4432f, 17.0961f, 5.6285f)
                close()
                // Disc of radius 3 centred at (12, 11), inside the pin's hollow, where it fills
                // because the surrounding windings sum to zero.
                moveTo(11.9998f, 7.99854f)
                curveTo(13.6575f, 7.9985f, 15.0013f, 9.3424f, 15.0013f, 11.0001f)
                curveTo(15.0013f, 12.6578f, 13.6575f, 14.0016f, 11.9998f, 14.0016f)
                curveTo(10.3421f, 14.0016f, 8.9982f, 12.6578f, 8.9982f, 11.0001f)
                curveTo(8.9982f, 9.3424f, 10.3421f, 7.9985f, 11.9998f, 7.9985f)
                close()
                // Circle of radius 1.5 with the same centre, traced opposite to the disc, which
                // turns the disc into a ring 1.5 units wide.
                moveTo(11.9998f, 9.49854f)
                curveTo(11.1705f, 9.4985f, 10.4982f, 10.1708f, 10.4982f, 11.0001f)
                curveTo(10.4982f, 11.8294f, 11.1705f, 12.5016f, 11.9998f, 12.5016f)
                curveTo(12.8291f, 12.5016f, 13.5013f, 11.8294f, 13.5013f, 11.0001f)
                curveTo(13.5013f, 10.1708f, 12.8291f, 9.4985f, 11.9998f, 9.4985f)
                close()
            }
        }
        .build()
        return _FluentLocation24Regular!!
    }

/**
 * Null until the getter first builds the vector.
 */
private var _FluentLocation24Regular: ImageVector? = null

/**
 * Draws the icon in the IDE preview, with no accessibility description.
 */
@Preview(showBackground = true)
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentLocation24Regular, contentDescription = null)
}
