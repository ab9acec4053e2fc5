/*
 * Builds the ellipse icon as a 24 by 24 ImageVector on first read and caches it in a file-private
 * field for later reads. The preview composable just displays it.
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
 * Placeholder: one solid wide ellipse.
 */
val fluentRadioButton24Filled: ImageVector
    get() {
        if (_fluentRadioButton24Filled != null) {
            return _fluentRadioButton24Filled!!
        }
        _fluentRadioButton24Filled = ImageVector.Builder(
            name = "fluentRadioButton24Filled",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                moveTo(2.0f, 12.0f)
                // Each arc has radii 10 and 6 and joins points exactly 20 units apart, so each one
                // is half an ellipse. With the sweep flag false both times, the first half runs
                // one way round and the second returns on the other side. Together they close an
                // ellipse spanning x 2 to 22 and y 6 to 18.
                arcTo(10.0f, 6.0f, 0f, false, false, 22.0f, 12.0f)
                arcTo(10.0f, 6.0f, 0f, false, false, 2.0f, 12.0f)
                close()
            }
        }.build()

        return _fluentRadioButton24Filled!!
    }

private var _fluentRadioButton24Filled: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = fluentRadioButton24Filled, contentDescription = null)
}
