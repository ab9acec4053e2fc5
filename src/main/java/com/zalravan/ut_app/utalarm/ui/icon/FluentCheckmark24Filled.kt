/*
 * Builds the ImageVector on the first read of fluentCheckmark24Filled, caches it in the private
 * field, and returns that instance on later reads. A private preview draws it.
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
 * Placeholder: one solid check mark.
 */
val fluentCheckmark24Filled: ImageVector
    get() {
        // No smart cast is possible on a mutable top-level property, so !! unwraps the cached
        // value.
        if (_fluentCheckmark24Filled != null) {
            return _fluentCheckmark24Filled!!
        }
        _fluentCheckmark24Filled = ImageVector.Builder(
            name = "fluentCheckmark24Filled",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // One outline of six points: the two diagonal arms meet at the inner corner
                // (10,13) and the outer corner (10,19), 6 units apart. The long arm reaches up to
                // (18,5) and (21,8).
                moveTo(3.0f, 12.0f)
                lineTo(6.0f, 9.0f)
                lineTo(10.0f, 13.0f)
                lineTo(18.0f, 5.0f)
                lineTo(21.0f, 8.0f)
                lineTo(10.0f, 19.0f)
                close()
            }
        }.build()

        return _fluentCheckmark24Filled!!
    }

private var _fluentCheckmark24Filled: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = fluentCheckmark24Filled, contentDescription = null)
}
