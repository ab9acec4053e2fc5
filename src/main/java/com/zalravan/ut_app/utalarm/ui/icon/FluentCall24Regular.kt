/*
 * On first read, the getter builds an ImageVector whose one path has two straight edges and an
 * arc. It caches the vector in the private field and returns that instance afterwards.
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
 * Placeholder: one solid quarter disc.
 */
val FluentCall24Regular: ImageVector
    get() {
        // !! is needed because a mutable top-level var can't be smart-cast after the null check.
        if (_FluentCall24Regular != null) {
            return _FluentCall24Regular!!
        }
        _FluentCall24Regular = ImageVector.Builder(
            name = "FluentCall24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                moveTo(4f, 4f)
                lineTo(20f, 4f)
                // Radius 16 from (20,4) to (4,20): of the two circles through these points, the
                // small arc with sweep set picks the one centered at (4,4). The edge therefore
                // bulges toward the bottom right, and close() runs back up the left edge.
                arcTo(16f, 16f, 0f, false, true, 4f, 20f)
                close()
            }
        }.build()

        return _FluentCall24Regular!!
    }

private var _FluentCall24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentCall24Regular, contentDescription = null)
}
