/*
 * Builds an information icon, a ring around an upright bar with a dot above it, and caches it in a
 * private file-level variable. The public getter builds the vector on its first read and returns
 * the stored instance afterwards. The preview draws that same instance.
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

public val FluentInfo24Regular: ImageVector
    get() {
        if (_FluentInfo24Regular != null) {
            return _FluentInfo24Regular!!
        }
        // The 24-unit viewport maps onto 24dp by default, so the ring's outer radius of 10 units
        // is 10dp at that size.
        _FluentInfo24Regular = Builder(name = "FluentInfo24Regular", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0xFF212121)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // Outer circle of radius 10 centred near (12, 12), traced in four quarter curves
                // starting from the top.
                moveTo(12.0001f, 1.99805f)
                curveTo(17.5238f, 1.9981f, 22.0016f, 6.4759f, 22.0016f, 11.9996f)
                curveTo(22.0016f, 17.5233f, 17.5238f, 22.0011f, 12.0001f, 22.0011f)
                curveTo(6.4764f, 22.0011f, 1.9985f, 17.5233f, 1.9985f, 11.9996f)
                curveTo(1.9985f, 6.4759f, 6.4764f, 1.9981f, 12.0001f, 1.9981f)
                close()
                // Inner circle of radius 8.5, traced in the opposite direction. Under NonZero it
                // cuts a hole in the disc, leaving a ring 1.5 units wide.
                moveTo(12.0001f, 3.49805f)
                curveTo(7.3048f, 3.4981f, 3.4985f, 7.3043f, 3.4985f, 11.9996f)
                curveTo(3.4985f, 16.6949f, 7.3048f, 20.5011f, 12.0001f, 20.5011f)
                curveTo(16.6954f, 20.5011f, 20.5016f, 16.6949f, 20.5016f, 11.9996f)
                curveTo(20.5016f, 7.3043f, 16.6954f, 3.4981f, 12.0001f, 3.4981f)
                close()
                // Vertical bar about 1.5 units wide, running from y 10.5 to 17.5 with rounded
                // ends. It sits where the ring's windings sum to zero, so it is filled regardless
                // of direction.
                moveTo(11.9964f, 10.4986f)
                curveTo(12.3761f, 10.4984f, 12.6901f, 10.7803f, 12.74f, 11.1464f)
                lineTo(12.7469f, 11.2481f)
                lineTo(12.7505f, 16.7497f)
                curveTo(12.7508f, 17.1639f, 12.4152f, 17.5f, 12.001f, 17.5002f)
                curveTo(11.6213f, 17.5005f, 11.3073f, 17.2185f, 11.2574f, 16.8525f)
                lineTo(11.2505f, 16.7507f)
                lineTo(11.2469f, 11.2491f)
                curveTo(11.2467f, 10.8349f, 11.5822f, 10.4989f, 11.9964f, 10.4986f)
                close()
                // Dot of radius 1 centred near (12, 8), above the bar.
                moveTo(12.0005f, 7.00086f)
                curveTo(12.5521f, 7.0009f, 12.9992f, 7.448f, 12.9992f, 7.9995f)
                curveTo(12.9992f, 8.5511f, 12.5521f, 8.9982f, 12.0005f, 8.9982f)
                curveTo(11.449f, 8.9982f, 11.0019f, 8.5511f, 11.0019f, 7.9995f)
                curveTo(11.0019f, 7.448f, 11.449f, 7.0009f, 12.0005f, 7.0009f)
                close()
            }
        }
        .build()
        return _FluentInfo24Regular!!
    }

/**
 * Null until the getter's first read, and only that getter assigns it.
 */
private var _FluentInfo24Regular: ImageVector? = null

@Preview(showBackground = true)
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentInfo24Regular, contentDescription = null)
}
