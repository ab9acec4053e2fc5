/*
 * Builds the flat bar icon once as a 24 by 24 ImageVector, caching it in a file-private field that
 * the getter checks before building. The preview composable only renders the property.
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
 * Placeholder: one solid wide flat bar.
 */
val FluentProhibited24Regular: ImageVector
    get() {
        if (_FluentProhibited24Regular != null) {
            return _FluentProhibited24Regular!!
        }
        _FluentProhibited24Regular = ImageVector.Builder(
            name = "FluentProhibited24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // This is an 18 by 4 rectangle from x 3 to 21 and y 10 to 14, centred vertically
                // on y 12.
                moveTo(3.0f, 10.0f)
                lineTo(21.0f, 10.0f)
                lineTo(21.0f, 14.0f)
                lineTo(3.0f, 14.0f)
                close()
            }
        }.build()

        return _FluentProhibited24Regular!!
    }

private var _FluentProhibited24Regular: ImageVector? = null

/**
 * Private top-level functions are visible only in their own file, so every icon file can declare a
 * VectorPreview with the same name.
 */
@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentProhibited24Regular, contentDescription = null)
}
