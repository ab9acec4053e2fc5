/*
 * Supplies a 24 by 24 vector icon as a top-level ImageVector property that is built on first read
 * and cached in a private file-level variable. The getter checks the cache and runs the Builder
 * only when the cache is empty. The Builder adds one filled path made of several closed subpaths
 * and then calls build. Callers just read the property, with no setup call and no order to keep. A
 * private composable draws the icon for preview.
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

/**
 * Holds the built icon. It stays null until the getter first runs and is written only by that
 * getter, so later reads reuse one instance.
 */
private var _FluentTranslateAuto24Regular: ImageVector? = null

val FluentTranslateAuto24Regular: ImageVector
    get() {
        // Fast path: once the cache is set, the getter returns it without running the Builder
        // again.
        if (_FluentTranslateAuto24Regular != null) {
            // The !! is needed because Kotlin does not smart-cast a mutable top-level var after a
            // null check. The check just above keeps it from throwing here.
            return _FluentTranslateAuto24Regular!!
        }
        // The default size of 24dp matches the 24 by 24 viewport, so one path unit maps to one dp
        // at natural size. Drawn at 48dp, the coordinates scale by 2, so the point at 12.0 lands
        // at 24dp.
        _FluentTranslateAuto24Regular = Builder(name = "FluentTranslateAuto24Regular", defaultWidth = 24.0.dp, defaultHeight
                = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Only the fill paints: with stroke null, the width, cap, join and miter values have
            // no visible effect. Color 0xFF212121 is ARGB with alpha 0xFF, so the fill is fully
            // opaque. NonZero fill leaves empty any region enclosed by subpaths that wind in
            // opposite directions.
            path(fill = SolidColor(Color(0xFF212121)), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // Each moveTo opens a new subpath and each close joins back to its start. curveTo
                // takes two control points and then the end point, all in absolute viewport units.
                moveTo(12.8065f, 1.53049f)
                curveTo(12.3935f, 1.4991f, 12.0332f, 1.8084f, 12.0018f, 2.2214f)
                curveTo(11.9704f, 2.6345f, 12.2798f, 2.9947f, 12.6928f, 3.0262f)
                curveTo(14.2691f, 3.146f, 15.7316f, 3.6719f, 16.9768f, 4.5f)
                // horizontalLineTo keeps the current y, so this runs left from (16.9768, 4.5) to
                // (16.25, 4.5).
                horizontalLineTo(16.25f)
                // These two curves go from (16.25, 4.5) through (15.5, 5.25) to (16.25, 6.0),
                // turning back around a point 0.75 units away. Similar curve pairs recur through
                // the path.
                curveTo(15.8358f, 4.5f, 15.5f, 4.8358f, 15.5f, 5.25f)
                curveTo(15.5f, 5.6642f, 15.8358f, 6.0f, 16.25f, 6.0f)
                horizontalLineTo(18.75f)
                curveTo(19.1642f, 6.0f, 19.5f, 5.6642f, 19.5f, 5.25f)
                // verticalLineTo keeps x at 19.5 and moves only y, from 5.25 up to 2.75001.
                verticalLineTo(2.75001f)
                curveTo(19.5f, 2.3358f, 19.1642f, 2.0f, 18.75f, 2.0f)
                curveTo(18.3358f, 2.0f, 18.0f, 2.3358f, 18.0f, 2.75f)
                verticalLineTo(3.38215f)
                // Ends at (12.8065, 1.5305), a hair from the start at (12.8065, 1.53049); close
                // draws the remaining gap.
                curveTo(16.5065f, 2.3405f, 14.7287f, 1.6767f, 12.8065f, 1.5305f)
                close()
                moveTo(7.75f, 19.5f)
                horizontalLineTo(7.02311f)
                curveTo(8.2691f, 20.3286f, 9.7327f, 20.8545f, 11.3101f, 20.9739f)
                curveTo(11.7232f, 21.0052f, 12.0327f, 21.3654f, 12.0014f, 21.7784f)
                curveTo(11.9701f, 22.1914f, 11.61f, 22.5009f, 11.1969f, 22.4696f)
                curveTo(9.2735f, 22.3241f, 7.4944f, 21.6601f, 6.0f, 20.6179f)
                verticalLineTo(21.25f)
                curveTo(6.0f, 21.6642f, 5.6642f, 22.0f, 5.25f, 22.0f)
                curveTo(4.8358f, 22.0f, 4.5f, 21.6642f, 4.5f, 21.25f)
                verticalLineTo(18.75f)
                curveTo(4.5f, 18.3358f, 4.8358f, 18.0f, 5.25f, 18.0f)
                horizontalLineTo(7.75f)
                curveTo(8.1642f, 18.0f, 8.5f, 18.3358f, 8.5f, 18.75f)
                curveTo(8.5f, 19.1642f, 8.1642f, 19.5f, 7.75f, 19.5f)
                close()
                moveTo(7.96084f, 5.52974f)
                curveTo(5.7212f, 4.8781f, 3.9577f, 5.6809f, 3.3851f, 5.9969f)
                curveTo(3.0225f, 6.197f, 2.8907f, 6.6532f, 3.0908f, 7.0159f)
                curveTo(3.2909f, 7.3785f, 3.7471f, 7.5103f, 4.1098f, 7.3102f)
                curveTo(4.5147f, 7.0868f, 5.8461f, 6.477f, 7.541f, 6.9698f)
                curveTo(8.314f, 7.1968f, 8.639f, 7.609f, 8.8054f, 8.0258f)
                curveTo(8.9378f, 8.3578f, 8.9795f, 8.7167f, 8.9926f, 9.068f)
                curveTo(8.7234f, 8.9928f, 8.412f, 8.918f, 8.0705f, 8.8573f)
                curveTo(6.9379f, 8.656f, 5.3879f, 8.5947f, 3.9479f, 9.2844f)
                curveTo(2.3617f, 10.0442f, 1.8175f, 11.6007f, 2.0459f, 12.9814f)
                curveTo(2.2704f, 14.3381f, 3.2623f, 15.648f, 4.8461f, 15.933f)
                curveTo(6.2756f, 16.1903f, 7.6515f, 15.6771f, 8.6034f, 15.1716f)
                curveTo(8.7421f, 15.098f, 8.8741f, 15.0233f, 8.9985f, 14.9493f)
                verticalLineTo(15.2499f)
                curveTo(8.9985f, 15.6641f, 9.3343f, 15.9999f, 9.7485f, 15.9999f)
                curveTo(10.1627f, 15.9999f, 10.4985f, 15.6641f, 10.4985f, 15.2499f)
                lineTo(10.4985f, 9.46019f)
                curveTo(10.4988f, 9.0061f, 10.4993f, 8.2236f, 10.1986f, 7.4699f)
                curveTo(9.8677f, 6.6408f, 9.1943f, 5.8916f, 7.9625f, 5.5302f)
                // Adds a short explicit segment back to the start point (7.96084, 5.52974) before
                // close, which then has almost nothing left to draw.
                lineTo(7.96084f, 5.52974f)
                close()
                // Its points fall within the bounds of the previous subpath. Under NonZero, its
                // winding relative to that subpath decides whether this area is filled or left as
                // a gap.
                moveTo(8.9985f, 10.6385f)
                verticalLineTo(13.1445f)
                curveTo(8.9662f, 13.169f, 8.9311f, 13.1952f, 8.8934f, 13.2228f)
                curveTo(8.6526f, 13.399f, 8.3091f, 13.6295f, 7.8999f, 13.8468f)
                curveTo(7.0591f, 14.2933f, 6.0502f, 14.6256f, 5.1118f, 14.4567f)
                curveTo(4.2674f, 14.3048f, 3.6671f, 13.5909f, 3.5258f, 12.7366f)
                curveTo(3.3884f, 11.9061f, 3.7048f, 11.0641f, 4.5959f, 10.6372f)
                curveTo(5.6334f, 10.1403f, 6.8216f, 10.1588f, 7.808f, 10.3342f)
                curveTo(8.2914f, 10.4201f, 8.7056f, 10.54f, 8.9985f, 10.6385f)
                close()
                // This is the longest subpath, a chain of curves spanning roughly x 11.3 to 22.1
                // and y 7.0 to 20.1.
                moveTo(16.9606f, 7.98628f)
                curveTo(17.0911f, 7.5932f, 16.8782f, 7.1687f, 16.4851f, 7.0382f)
                curveTo(16.092f, 6.9077f, 15.6675f, 7.1205f, 15.537f, 7.5137f)
                curveTo(15.3891f, 7.9592f, 15.233f, 8.5536f, 15.1174f, 9.0261f)
                curveTo(14.3812f, 9.0513f, 13.6717f, 9.0442f, 13.0505f, 9.0017f)
                curveTo(12.6372f, 8.9734f, 12.2793f, 9.2855f, 12.251f, 9.6988f)
                curveTo(12.2228f, 10.112f, 12.5349f, 10.4699f, 12.9481f, 10.4982f)
                curveTo(13.5112f, 10.5367f, 14.1383f, 10.5486f, 14.7923f, 10.5354f)
                curveTo(14.6486f, 11.3011f, 14.5511f, 11.9846f, 14.4921f, 12.5993f)
                curveTo(13.2772f, 13.2417f, 12.431f, 14.1039f, 11.9536f, 15.0116f)
                curveTo(11.3404f, 16.1773f, 11.293f, 17.5681f, 12.1588f, 18.4545f)
                curveTo(12.7306f, 19.0389f, 13.5672f, 19.0948f, 14.2882f, 18.94f)
                curveTo(14.6937f, 18.8529f, 15.1137f, 18.6917f, 15.5284f, 18.4658f)
                lineTo(15.5363f, 18.4863f)
                lineTo(15.5461f, 18.5122f)
                curveTo(15.691f, 18.9003f, 16.123f, 19.0975f, 16.511f, 18.9526f)
                curveTo(16.8991f, 18.8078f, 17.0963f, 18.3758f, 16.9514f, 17.9877f)
                curveTo(16.8948f, 17.8361f, 16.8378f, 17.6964f, 16.7811f, 17.5638f)
                curveTo(17.8044f, 16.6281f, 18.6958f, 15.2555f, 19.0663f, 13.5171f)
                curveTo(19.704f, 13.8292f, 20.1355f, 14.3526f, 20.3443f, 14.9164f)
                curveTo(20.5716f, 15.53f, 20.5572f, 16.2287f, 20.2472f, 16.8691f)
                curveTo(19.9396f, 17.5044f, 19.3147f, 18.1336f, 18.2319f, 18.5499f)
                curveTo(17.8453f, 18.6986f, 17.6524f, 19.1325f, 17.8011f, 19.5191f)
                curveTo(17.9497f, 19.9057f, 18.3837f, 20.0986f, 18.7703f, 19.95f)
                curveTo(20.1568f, 19.4168f, 21.101f, 18.5477f, 21.5972f, 17.5227f)
                curveTo(22.091f, 16.5028f, 22.1153f, 15.3793f, 21.7509f, 14.3954f)
                curveTo(21.3377f, 13.2795f, 20.4505f, 12.3851f, 19.2466f, 11.9718f)
                curveTo(19.2485f, 11.8983f, 19.2494f, 11.8244f, 19.2494f, 11.7499f)
                curveTo(19.2494f, 11.3357f, 18.9136f, 10.9999f, 18.4994f, 10.9999f)
                curveTo(18.0941f, 10.9999f, 17.7638f, 11.3215f, 17.7498f, 11.7233f)
                curveTo(17.2249f, 11.7192f, 16.6648f, 11.7941f, 16.0776f, 11.9612f)
                curveTo(16.1409f, 11.5056f, 16.2253f, 11.0074f, 16.3347f, 10.4611f)
                curveTo(17.519f, 10.3717f, 18.6981f, 10.2086f, 19.6708f, 9.9801f)
                curveTo(20.0741f, 9.8853f, 20.3242f, 9.4816f, 20.2294f, 9.0784f)
                curveTo(20.1347f, 8.6752f, 19.731f, 8.4251f, 19.3278f, 8.5198f)
                curveTo(18.5598f, 8.7002f, 17.638f, 8.8377f, 16.6897f, 8.926f)
                curveTo(16.7758f, 8.5961f, 16.8712f, 8.2555f, 16.9606f, 7.9863f)
                close()
                // This subpath and the next both fall within the bounds of the one above, so their
                // winding decides whether NonZero fills them.
                moveTo(13.2811f, 15.7099f)
                curveTo(13.5074f, 15.2797f, 13.881f, 14.8235f, 14.427f, 14.4102f)
                curveTo(14.4442f, 14.9012f, 14.4926f, 15.3354f, 14.5639f, 15.7273f)
                curveTo(14.6582f, 16.2459f, 14.7998f, 16.7011f, 14.95f, 17.0996f)
                curveTo(14.6448f, 17.2708f, 14.3185f, 17.3993f, 13.9734f, 17.4734f)
                curveTo(13.4885f, 17.5775f, 13.2861f, 17.4617f, 13.231f, 17.4054f)
                curveTo(12.9922f, 17.1609f, 12.8375f, 16.5533f, 13.2811f, 15.7099f)
                close()
                moveTo(17.5952f, 13.2224f)
                curveTo(17.3862f, 14.1891f, 16.8948f, 15.2445f, 16.1816f, 16.0705f)
                curveTo(16.1288f, 15.8869f, 16.081f, 15.686f, 16.0397f, 15.4589f)
                curveTo(15.9506f, 14.9693f, 15.8999f, 14.367f, 15.9279f, 13.5928f)
                curveTo(16.0374f, 13.5508f, 16.1504f, 13.5104f, 16.2668f, 13.4719f)
                curveTo(16.7484f, 13.313f, 17.1917f, 13.235f, 17.5952f, 13.2224f)
                close()
            }
        }
                .build()
        // The assignment above has just set the cache, so this !! returns the newly built vector.
        return _FluentTranslateAuto24Regular!!
    }

// Shows the icon for inspection in the IDE
@Composable
private fun VectorPreview() {
    // Passing null as contentDescription marks the image as decorative for accessibility services.
    // Because the function is private, its name does not clash with the same-named preview in the
    // sibling icon file.
    Image(FluentTranslateAuto24Regular, null)
}
