/*
 * Builds the plus-and-digit outline icon once as a 24 by 24 ImageVector, keeps it in a
 * file-private nullable field, and returns that stored vector on later reads. Both glyphs are
 * separate closed subpaths in one filled path, and the private preview only renders the property.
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
 * Placeholder: the word "+1", one solid shape of the letters' outlines (DejaVu Sans Bold).
 */
val FluentOne24Regular: ImageVector
    get() {
        if (_FluentOne24Regular != null) {
            return _FluentOne24Regular!!
        }
        _FluentOne24Regular = ImageVector.Builder(
            name = "FluentOne24Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFF212121)), pathFillType = PathFillType.NonZero) {
                // The plus is two crossing bars about 1.9 units thick. The vertical bar spans x
                // 5.13 to 7.01 and y 7.75 to 17.9, and the horizontal bar spans x 1 to 11.13 and y
                // 11.89 to 13.76.
                moveTo(7.01f, 7.75f)
                lineTo(7.01f, 11.89f)
                lineTo(11.13f, 11.89f)
                lineTo(11.13f, 13.76f)
                lineTo(7.01f, 13.76f)
                lineTo(7.01f, 17.9f)
                lineTo(5.13f, 17.9f)
                lineTo(5.13f, 13.76f)
                lineTo(1.0f, 13.76f)
                lineTo(1.0f, 11.89f)
                lineTo(5.13f, 11.89f)
                lineTo(5.13f, 7.75f)
                close()
                // The digit is traced from its base: a foot from x 14.75 to 23 at y 15.8 to 17.9,
                // a stem from x 17.43 to 20.31 rising to y 6.1, and a flag reaching left to x
                // 14.68. It lies right of the plus's 11.13 edge, so the subpaths never overlap and
                // NonZero fills both solid.
                moveTo(14.75f, 15.8f)
                lineTo(17.43f, 15.8f)
                lineTo(17.43f, 8.17f)
                lineTo(14.68f, 8.74f)
                lineTo(14.68f, 6.67f)
                lineTo(17.42f, 6.1f)
                lineTo(20.31f, 6.1f)
                lineTo(20.31f, 15.8f)
                lineTo(23.0f, 15.8f)
                lineTo(23.0f, 17.9f)
                lineTo(14.75f, 17.9f)
                close()
            }
        }.build()

        return _FluentOne24Regular!!
    }

private var _FluentOne24Regular: ImageVector? = null

@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentOne24Regular, contentDescription = null)
}
