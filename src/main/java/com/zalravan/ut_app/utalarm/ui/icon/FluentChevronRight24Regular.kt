/*
 * The getter builds this ImageVector once, on first read, caches it in the private backing field,
 * and returns that instance after that. PremiumDescriptionCard draws it with a white tint, which
 * overrides the fill in the path.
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
 * Placeholder: one solid chevron pointing right.
 */
val FluentChevronRight24Regular: ImageVector
    get() {
        // !! unwraps the cache because Kotlin won't smart-cast a mutable top-level var.
        if (_FluentChevronRight24Regular != null) {
            return _FluentChevronRight24Regular!!
        }
        _FluentChevronRight24Regular = ImageVector.Builder(
            name = "FluentChevronRight24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // Tips at (7,3) and (7,21), the point at (17,12), and a notch at (10,12) set 3
                // units in from the back, so the back edge is concave instead of straight.
                moveTo(7.0f, 3.0f)
                lineTo(17.0f, 12.0f)
                lineTo(7.0f, 21.0f)
                lineTo(10.0f, 12.0f)
                close()
            }
        }.build()

        return _FluentChevronRight24Regular!!
    }

private var _FluentChevronRight24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentChevronRight24Regular, contentDescription = null)
}
