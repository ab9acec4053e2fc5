/*
 * Builds the ring icon as a 24 by 24 ImageVector the first time the property is read, caches it in
 * a file-private field, and returns the cached vector afterwards. The preview composable only
 * shows it.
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
 * Placeholder: one solid ring.
 */
val fluentRadioButton24Regular: ImageVector
    get() {
        if (_fluentRadioButton24Regular != null) {
            return _fluentRadioButton24Regular!!
        }
        _fluentRadioButton24Regular = ImageVector.Builder(
            name = "fluentRadioButton24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // EvenOdd fill leaves the area inside both circles empty, so the shape is a ring
            // whichever direction each circle is drawn.
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.EvenOdd) {
                // The outer circle has radius 9 about (12, 12) and the inner circle has radius 5.
                // Each is made from two half-circle arcs, giving a band 4 units thick.
                moveTo(3.0f, 12.0f)
                arcTo(9.0f, 9.0f, 0f, false, false, 21.0f, 12.0f)
                arcTo(9.0f, 9.0f, 0f, false, false, 3.0f, 12.0f)
                close()
                moveTo(7f, 12f)
                arcTo(5f, 5f, 0f, false, true, 17f, 12f)
                arcTo(5f, 5f, 0f, false, true, 7f, 12f)
                close()
            }
        }.build()

        return _fluentRadioButton24Regular!!
    }

private var _fluentRadioButton24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = fluentRadioButton24Regular, contentDescription = null)
}
