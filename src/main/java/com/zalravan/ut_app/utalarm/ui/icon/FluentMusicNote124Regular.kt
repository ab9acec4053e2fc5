/*
 * Defines a 24-by-24 vector icon of one music note and a preview that draws it. The public
 * property builds the ImageVector on its first read and stores it in a private nullable field.
 * Every later read returns that same stored instance, so the path commands below are turned into a
 * vector only once for as long as the field holds it. The preview composable reads the property
 * the same way any other caller does.
 */
package com.zalravan.ut_app.utalarm.ui.icon

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * This is a getter with no backing value of its own, so every read passes through the null check
 * below. Callers can read it during composition without causing a rebuild.
 */
val FluentMusicNote124Regular: ImageVector
    get() {
        if (_FluentMusicNote124Regular != null) {
            return _FluentMusicNote124Regular!!
        }
        // The viewport matches the default size, so one path unit maps to 1 dp at 24 dp. When the
        // icon is drawn larger, the whole path scales evenly.
        _FluentMusicNote124Regular = ImageVector.Builder(
            name = "FluentMusicNote124Regular",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The icon is fill only. Because stroke is null, the stroke width, cap, join and miter
            // settings leave no mark. Under NonZero filling, a closed subpath wound opposite to
            // the contour around it cuts a hole, and that is how the hollow parts below are made.
            path(
                fill = SolidColor(Color(0xFF212121)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // This is the outer outline. The stem runs from x 10.5 to 12, which is 1.5 wide,
                // down to the note head. The head is a circle of radius 4 centred at (8, 18),
                // traced top, left, bottom, which is counterclockwise on screen. The outline then
                // climbs back up to the flag.
                moveTo(11.5133f, 2.04776f)
                curveTo(11.283f, 1.9614f, 11.025f, 1.9934f, 10.8228f, 2.1336f)
                curveTo(10.6206f, 2.2737f, 10.5f, 2.504f, 10.5f, 2.75f)
                verticalLineTo(14.8773f)
                curveTo(9.8152f, 14.3284f, 8.9459f, 14.0f, 8.0f, 14.0f)
                curveTo(5.7909f, 14.0f, 4.0f, 15.7909f, 4.0f, 18.0f)
                curveTo(4.0f, 20.2091f, 5.7909f, 22.0f, 8.0f, 22.0f)
                curveTo(10.0613f, 22.0f, 11.7584f, 20.4409f, 11.9763f, 18.4376f)
                curveTo(11.9918f, 18.3776f, 12.0f, 18.3148f, 12.0f, 18.25f)
                verticalLineTo(8.83225f)
                lineTo(18.9867f, 11.4523f)
                curveTo(19.217f, 11.5386f, 19.475f, 11.5066f, 19.6772f, 11.3664f)
                curveTo(19.8794f, 11.2263f, 20.0f, 10.996f, 20.0f, 10.75f)
                verticalLineTo(7.48251f)
                curveTo(20.0f, 6.1278f, 19.1596f, 4.9151f, 17.8912f, 4.4394f)
                lineTo(11.5133f, 2.04776f)
                close()
                // This is an inner circle of radius 2.5 at the same centre, traced right, bottom,
                // left, top, which is clockwise. It runs opposite to the outer head, so the
                // windings cancel inside it and leave a ring 4 − 2.5 = 1.5 thick.
                moveTo(10.5f, 18.0f)
                curveTo(10.5f, 19.3807f, 9.3807f, 20.5f, 8.0f, 20.5f)
                curveTo(6.6193f, 20.5f, 5.5f, 19.3807f, 5.5f, 18.0f)
                curveTo(5.5f, 16.6193f, 6.6193f, 15.5f, 8.0f, 15.5f)
                curveTo(9.3807f, 15.5f, 10.5f, 16.6193f, 10.5f, 18.0f)
                close()
                // This is the flag's hole, wound clockwise against the counterclockwise flag
                // outline. The flag therefore shows as a border: the outer edge reaches x 20 and
                // the inner edge 18.5.
                moveTo(18.5f, 9.66775f)
                lineTo(12.0f, 7.23025f)
                verticalLineTo(3.83225f)
                lineTo(17.3645f, 5.84393f)
                curveTo(18.0475f, 6.1001f, 18.5f, 6.753f, 18.5f, 7.4825f)
                verticalLineTo(9.66775f)
                close()
            }
        }.build()

        // The field was assigned just above, so the non-null assertion holds on this path.
        return _FluentMusicNote124Regular!!
    }

/**
 * This is the cache read by the getter. It stays null until the first read.
 */
private var _FluentMusicNote124Regular: ImageVector? = null

/**
 * This preview is for design tooling only. The null contentDescription marks the image as
 * decorative to accessibility services.
 */
@Preview
@Composable
private fun VectorPreview() {
    Image(imageVector = FluentMusicNote124Regular, contentDescription = null)
}
