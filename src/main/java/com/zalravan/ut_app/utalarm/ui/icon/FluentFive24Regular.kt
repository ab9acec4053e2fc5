/*
 * On first read, the getter builds an ImageVector from two closed contours, the plus sign and then
 * the digit, caches it in the private backing field, and returns that instance afterwards.
 * Together they cover x 1 to 23 and y 5.98 to 18.02 of the 24 by 24 viewport.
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
 * Placeholder: the word "+5", one solid shape of the letters' outlines (DejaVu Sans Bold).
 */
val FluentFive24Regular: ImageVector
    get() {
        // !! is needed because a mutable top-level var can't be smart-cast after the null check.
        if (_FluentFive24Regular != null) {
            return _FluentFive24Regular!!
        }
        _FluentFive24Regular = ImageVector.Builder(
            name = "FluentFive24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // Twelve-point plus: its bars cover x 5.13 to 7.01 and y 11.78 to 13.65, each
                // about 1.87 units thick. It reaches about 10.15 units each way (x 1 to 11.14, y
                // 7.63 to 17.79).
                moveTo(7.01f, 7.63f)
                lineTo(7.01f, 11.78f)
                lineTo(11.14f, 11.78f)
                lineTo(11.14f, 13.65f)
                lineTo(7.01f, 13.65f)
                lineTo(7.01f, 17.79f)
                lineTo(5.13f, 17.79f)
                lineTo(5.13f, 13.65f)
                lineTo(1.0f, 13.65f)
                lineTo(1.0f, 11.78f)
                lineTo(5.13f, 11.78f)
                lineTo(5.13f, 7.63f)
                close()
                // The 5 is one contour with no counter: a top bar to (22.15,8.22), a stem down to
                // y 10.05, then quadTo curves around the bowl to the bottom at y 18.02 and back to
                // (14.57,12.62). close() then runs straight up the left side.
                moveTo(14.57f, 5.98f)
                lineTo(22.15f, 5.98f)
                lineTo(22.15f, 8.22f)
                lineTo(17.0f, 8.22f)
                lineTo(17.0f, 10.05f)
                quadTo(17.35f, 9.95f, 17.7f, 9.9f)
                quadTo(18.06f, 9.85f, 18.44f, 9.85f)
                quadTo(20.6f, 9.85f, 21.8f, 10.93f)
                quadTo(23.0f, 12.01f, 23.0f, 13.94f)
                quadTo(23.0f, 15.85f, 21.69f, 16.94f)
                quadTo(20.38f, 18.02f, 18.06f, 18.02f)
                quadTo(17.05f, 18.02f, 16.07f, 17.83f)
                quadTo(15.08f, 17.63f, 14.11f, 17.24f)
                lineTo(14.11f, 14.84f)
                quadTo(15.07f, 15.39f, 15.94f, 15.67f)
                quadTo(16.81f, 15.95f, 17.57f, 15.95f)
                quadTo(18.68f, 15.95f, 19.32f, 15.41f)
                quadTo(19.95f, 14.86f, 19.95f, 13.94f)
                quadTo(19.95f, 13.0f, 19.32f, 12.47f)
                quadTo(18.68f, 11.93f, 17.57f, 11.93f)
                quadTo(16.92f, 11.93f, 16.17f, 12.1f)
                quadTo(15.43f, 12.27f, 14.57f, 12.62f)
                close()
            }
        }.build()

        return _FluentFive24Regular!!
    }

private var _FluentFive24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentFive24Regular, contentDescription = null)
}
