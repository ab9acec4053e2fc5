/*
 * Builds the trapezoid icon as a 24 by 24 ImageVector once, caches it in a file-private field, and
 * returns the cached vector on every later read. The preview composable only displays it.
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
 * Placeholder: one solid trapezoid.
 */
val FluentSpeakerMute24Regular: ImageVector
    get() {
        if (_FluentSpeakerMute24Regular != null) {
            return _FluentSpeakerMute24Regular!!
        }
        _FluentSpeakerMute24Regular = ImageVector.Builder(
            name = "FluentSpeakerMute24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // The left side spans y 8 to 16 (8 units) at x 3, and the right side spans y 3 to
                // 21 (18 units) at x 21. Both sides are centred on y 12, so the shape widens
                // toward the right.
                moveTo(3.0f, 8.0f)
                lineTo(21.0f, 3.0f)
                lineTo(21.0f, 21.0f)
                lineTo(3.0f, 16.0f)
                close()
            }
        }.build()

        return _FluentSpeakerMute24Regular!!
    }

private var _FluentSpeakerMute24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentSpeakerMute24Regular, contentDescription = null)
}
