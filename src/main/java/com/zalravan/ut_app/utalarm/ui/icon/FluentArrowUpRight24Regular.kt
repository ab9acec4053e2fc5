/*
 * The getter builds the ImageVector on first access, keeps it in the private backing field, and
 * returns the cached object on each later access. A private preview renders it in the IDE.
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
 * Placeholder: one solid right-angled triangle in the top-right corner.
 */
val FluentArrowUpRight24Regular: ImageVector
    get() {
        // Smart casts don't apply to a mutable top-level var, so the cached value is unwrapped
        // with !!.
        if (_FluentArrowUpRight24Regular != null) {
            return _FluentArrowUpRight24Regular!!
        }
        _FluentArrowUpRight24Regular = ImageVector.Builder(
            name = "FluentArrowUpRight24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // The vertices are (4,4), (20,4) and (20,20). The right angle sits at (20,4), and
                // the hypotenuse runs diagonally from top left to bottom right.
                moveTo(4.0f, 4.0f)
                lineTo(20.0f, 4.0f)
                lineTo(20.0f, 20.0f)
                close()
            }
        }.build()

        return _FluentArrowUpRight24Regular!!
    }

private var _FluentArrowUpRight24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentArrowUpRight24Regular, contentDescription = null)
}
