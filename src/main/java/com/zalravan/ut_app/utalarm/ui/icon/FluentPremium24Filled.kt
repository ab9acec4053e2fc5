/*
 * Builds the diamond icon as a 24 by 24 ImageVector on the first read and stores it in a
 * file-private field. Later reads return the stored vector without rebuilding it, and the preview
 * composable only renders it.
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
 * Placeholder: one solid square diamond.
 */
val FluentPremium24Filled: ImageVector
    get() {
        if (_FluentPremium24Filled != null) {
            return _FluentPremium24Filled!!
        }
        _FluentPremium24Filled = ImageVector.Builder(
            name = "FluentPremium24Filled",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // The corners sit at the middle of each side, 2 units in from the edges. Both
                // diagonals are 20 units long and cross at (12, 12).
                moveTo(12.0f, 2.0f)
                lineTo(22.0f, 12.0f)
                lineTo(12.0f, 22.0f)
                lineTo(2.0f, 12.0f)
                close()
            }
        }.build()

        return _FluentPremium24Filled!!
    }

private var _FluentPremium24Filled: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentPremium24Filled, contentDescription = null)
}
