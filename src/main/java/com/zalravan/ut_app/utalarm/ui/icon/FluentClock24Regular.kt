/*
 * The getter builds the ImageVector the first time it is read, caches it in the private field, and
 * returns that instance on every later read.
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
 * Placeholder: one solid circle.
 */
val FluentClock24Regular: ImageVector
    get() {
        // !! is needed because Kotlin doesn't smart-cast a mutable top-level property.
        if (_FluentClock24Regular != null) {
            return _FluentClock24Regular!!
        }
        _FluentClock24Regular = ImageVector.Builder(
            name = "FluentClock24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                moveTo(3.0f, 12.0f)
                // Each arc joins the two ends of a horizontal diameter, so each is a half circle
                // of radius 9 around (12,12). With sweep false, this one passes through the bottom
                // (12,21) and the next through the top (12,3), giving the full circle.
                arcTo(9.0f, 9.0f, 0f, false, false, 21.0f, 12.0f)
                arcTo(9.0f, 9.0f, 0f, false, false, 3.0f, 12.0f)
                close()
            }
        }.build()

        return _FluentClock24Regular!!
    }

private var _FluentClock24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentClock24Regular, contentDescription = null)
}
