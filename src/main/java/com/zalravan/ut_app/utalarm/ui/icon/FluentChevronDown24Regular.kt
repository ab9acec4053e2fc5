/*
 * Builds the ImageVector on the getter's first call, stores it in the private nullable field, and
 * returns the stored instance on each later call. The 24-unit viewport equals the 24dp default
 * size.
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
 * Placeholder: one solid triangle pointing down.
 */
val FluentChevronDown24Regular: ImageVector
    get() {
        // A mutable top-level property isn't smart-cast after a null check, so !! is needed.
        if (_FluentChevronDown24Regular != null) {
            return _FluentChevronDown24Regular!!
        }
        _FluentChevronDown24Regular = ImageVector.Builder(
            name = "FluentChevronDown24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // The base runs along y = 6 from x 4 to 20, and the apex sits at (12,20) on the
                // center line, making the shape 16 units wide and 14 tall.
                moveTo(4.0f, 6.0f)
                lineTo(20.0f, 6.0f)
                lineTo(12.0f, 20.0f)
                close()
            }
        }.build()

        return _FluentChevronDown24Regular!!
    }

private var _FluentChevronDown24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentChevronDown24Regular, contentDescription = null)
}
