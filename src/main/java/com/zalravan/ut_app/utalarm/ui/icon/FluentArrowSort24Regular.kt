/*
 * Creates the ImageVector lazily: the first read of the getter builds one path with two closed
 * subpaths and caches it, and every later read returns that instance. The viewport and default
 * size are both 24, so one unit equals one dp.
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
 * Placeholder: one solid two tall bars.
 */
val FluentArrowSort24Regular: ImageVector
    get() {
        // !! is required because a mutable top-level property can't be smart-cast, even right
        // after this check.
        if (_FluentArrowSort24Regular != null) {
            return _FluentArrowSort24Regular!!
        }
        _FluentArrowSort24Regular = ImageVector.Builder(
            name = "FluentArrowSort24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // First bar: x 5 to 9 and y 3 to 21, so 4 units wide and 18 tall.
                moveTo(5.0f, 3.0f)
                lineTo(9.0f, 3.0f)
                lineTo(9.0f, 21.0f)
                lineTo(5.0f, 21.0f)
                close()
                // A new moveTo starts a separate subpath. The bars don't overlap, so NonZero fills
                // both and leaves the 6-unit gap from x 9 to 15 empty.
                moveTo(15.0f, 3.0f)
                lineTo(19.0f, 3.0f)
                lineTo(19.0f, 21.0f)
                lineTo(15.0f, 21.0f)
                close()
            }
        }.build()

        return _FluentArrowSort24Regular!!
    }

private var _FluentArrowSort24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentArrowSort24Regular, contentDescription = null)
}
