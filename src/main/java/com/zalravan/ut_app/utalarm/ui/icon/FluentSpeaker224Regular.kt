/*
 * Defines a 24 by 24 speaker icon as one filled path: the speaker body drawn as an outline, plus
 * two curved bands to its right. The property getter builds the ImageVector once with
 * ImageVector.Builder and caches it in the private variable at the end of the file. It returns
 * that cached instance on every later read. A private composable renders the icon for previews.
 */
package com.zalravan.ut_app.utalarm.ui.icon

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val FluentSpeaker224Regular: ImageVector
    get() {
        if (_fluentSpeaker224Regular != null) {
            return _fluentSpeaker224Regular!!
        }
        _fluentSpeaker224Regular = Builder(name = "FluentSpeaker224Regular", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Stroke is null, so only the NonZero fill renders. The inner body subpath below winds
            // opposite to the outer one and is therefore cut out.
            path(fill = SolidColor(Color(0xFF212121)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // This is the outer body outline. It starts on the right edge at x = 15 and curves
                // over to the cone top near (12.9, 3.3). It then runs down to the box spanning x =
                // 2 to about 8, along the bottom, and back up the x = 15 edge, with rounded
                // corners.
                moveTo(15.0f, 4.24951f)
                curveTo(15.0f, 3.1709f, 13.7255f, 2.5987f, 12.9195f, 3.3153f)
                lineTo(8.42794f, 7.30861f)
                curveTo(8.2906f, 7.4307f, 8.1133f, 7.4981f, 7.9296f, 7.4981f)
                horizontalLineTo(4.25f)
                curveTo(3.0074f, 7.4981f, 2.0f, 8.5055f, 2.0f, 9.7481f)
                verticalLineTo(14.246f)
                curveTo(2.0f, 15.4886f, 3.0074f, 16.496f, 4.25f, 16.496f)
                horizontalLineTo(7.92956f)
                curveTo(8.1133f, 16.496f, 8.2906f, 16.5634f, 8.4279f, 16.6855f)
                lineTo(12.9194f, 20.6792f)
                curveTo(13.7255f, 21.396f, 15.0f, 20.8238f, 15.0f, 19.7451f)
                verticalLineTo(4.24951f)
                close()
                // This is the inner body outline, inset by 1.5 units (x = 2 becomes 3.5, and x =
                // 15 becomes 13.5). It is traced in the opposite direction to the outer outline,
                // so NonZero leaves it empty and only a 1.5-wide wall is filled.
                moveTo(9.4246f, 8.42962f)
                lineTo(13.5f, 4.8063f)
                verticalLineTo(19.1883f)
                lineTo(9.42465f, 15.5646f)
                curveTo(9.0128f, 15.1983f, 8.4807f, 14.996f, 7.9296f, 14.996f)
                horizontalLineTo(4.25f)
                curveTo(3.8358f, 14.996f, 3.5f, 14.6602f, 3.5f, 14.246f)
                verticalLineTo(9.7481f)
                curveTo(3.5f, 9.3339f, 3.8358f, 8.9981f, 4.25f, 8.9981f)
                horizontalLineTo(7.92961f)
                curveTo(8.4808f, 8.9981f, 9.0127f, 8.7958f, 9.4246f, 8.4296f)
                close()
                // This is the outer sound band: a closed crescent between x = 20.5 and 22, centred
                // at y = 12. The short curves at each end form round caps, so the band is filled
                // rather than stroked.
                moveTo(18.9916f, 5.89684f)
                curveTo(19.3244f, 5.6503f, 19.7941f, 5.7203f, 20.0407f, 6.0531f)
                curveTo(21.2717f, 7.7152f, 22.0f, 9.7734f, 22.0f, 11.9995f)
                curveTo(22.0f, 14.2256f, 21.2717f, 16.2838f, 20.0407f, 17.9459f)
                curveTo(19.7941f, 18.2788f, 19.3244f, 18.3488f, 18.9916f, 18.1022f)
                curveTo(18.6587f, 17.8557f, 18.5888f, 17.386f, 18.8353f, 17.0531f)
                curveTo(19.8815f, 15.6406f, 20.5f, 13.8934f, 20.5f, 11.9995f)
                curveTo(20.5f, 10.1057f, 19.8815f, 8.3585f, 18.8353f, 6.9459f)
                curveTo(18.5888f, 6.6131f, 18.6587f, 6.1434f, 18.9916f, 5.8968f)
                close()
                // This is the inner sound band, built the same way between x = 17.5 and 19, with
                // its ends near y = 8.4 and 15.6.
                moveTo(17.143f, 8.36884f)
                curveTo(17.5072f, 8.1716f, 17.9624f, 8.3071f, 18.1596f, 8.6714f)
                curveTo(18.6958f, 9.662f, 19.0f, 10.7963f, 19.0f, 11.9995f)
                curveTo(19.0f, 13.2027f, 18.6958f, 14.3371f, 18.1596f, 15.3277f)
                curveTo(17.9624f, 15.6919f, 17.5072f, 15.8274f, 17.143f, 15.6302f)
                curveTo(16.7787f, 15.433f, 16.6432f, 14.9778f, 16.8404f, 14.6136f)
                curveTo(17.2609f, 13.8368f, 17.5f, 12.9472f, 17.5f, 11.9995f)
                curveTo(17.5f, 11.0518f, 17.2609f, 10.1622f, 16.8404f, 9.3854f)
                curveTo(16.6432f, 9.0212f, 16.7787f, 8.566f, 17.143f, 8.3688f)
                close()
            }
        }
        .build()
        return _fluentSpeaker224Regular!!
    }

/**
 * Draws the icon at its default 24.dp for tooling previews. The suppression covers this private
 * function having no caller in the file. A null contentDescription marks the image as decorative
 * for accessibility services.
 */
@Suppress("UnusedPrivateMember")
@Composable
private fun VectorPreview() {
    Image(FluentSpeaker224Regular, contentDescription = null)
}

/**
 * This is the cache for the getter. It stays null until the first read builds the icon.
 */
private var _fluentSpeaker224Regular: ImageVector? = null
