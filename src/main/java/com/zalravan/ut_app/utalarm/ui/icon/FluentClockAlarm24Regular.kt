/*
 * Builds the ImageVector on the getter's first read, caches it in the private backing field, and
 * returns that instance afterwards. A private preview shows it.
 */
package com.zalravan.ut_app.utalarm.ui.icon

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Placeholder: one solid octagon.
 */
val FluentClockAlarm24Regular: ImageVector
    get() {
        // Mutable top-level properties aren't smart-cast, so !! unwraps the cached value.
        if (_FluentClockAlarm24Regular != null) {
            return _FluentClockAlarm24Regular!!
        }
        _FluentClockAlarm24Regular = ImageVector.Builder(
            name = "FluentClockAlarm24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // The vertices use only 3.7, 8.6, 15.4 and 20.3 on each axis, symmetric about
                // (12,12). Straight sides are 6.8 units (15.4 − 8.6) and diagonal ones about 6.93
                // (4.9 × √2), so the octagon is nearly regular.
                moveTo(15.4f, 3.7f)
                lineTo(20.3f, 8.6f)
                lineTo(20.3f, 15.4f)
                lineTo(15.4f, 20.3f)
                lineTo(8.6f, 20.3f)
                lineTo(3.7f, 15.4f)
                lineTo(3.7f, 8.6f)
                lineTo(8.6f, 3.7f)
                close()
            }
        }.build()

        return _FluentClockAlarm24Regular!!
    }

private var _FluentClockAlarm24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentClockAlarm24Regular, contentDescription = null)
}
