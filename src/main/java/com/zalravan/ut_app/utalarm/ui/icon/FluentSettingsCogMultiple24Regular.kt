/*
 * Builds the settings cog icon, with a large cog and a smaller one, as a Compose ImageVector the
 * first time it is read and caches it in a private nullable field. Later reads return that cached
 * instance without rebuilding. The getter makes one filled path from six subpaths. Those subpaths
 * draw the large cog's outer and inner outlines, the small cog's outline and centre hole, and two
 * circles around the large cog's centre. All of them use a single solid colour and no stroke.
 */
package com.zalravan.ut_app.utalarm.ui.icon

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
 * Read this property anywhere an ImageVector is accepted. Its first read does the building work
 * and stores the result. Every later read is just a null check and a return.
 */
public val FluentSettingsCogMultiple24Regular: ImageVector
    get() {
        // Once the backing field is set, it is never cleared in this file, so every read after the
        // first takes this early return.
        if (_icFluentSettingsCogMultiple24Regular != null) {
            return _icFluentSettingsCogMultiple24Regular!!
        }
        // The viewport is 24 units square and the default size is 24dp, so one path unit maps to
        // one dp at default size. Drawn at 48dp, each unit becomes 2dp, and the cog that spans y 2
        // to 16 covers 28dp.
        _icFluentSettingsCogMultiple24Regular = Builder(name =
                "IcFluentSettingsCogMultiple24Regular", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The stroke is null, so only the fill is painted and the stroke width, cap, join and
            // miter settings have no visible effect. The NonZero fill rule decides the holes:
            // where overlapping subpaths wind in opposite directions they cancel, and that area
            // stays unpainted.
            path(fill = SolidColor(Color(0xFF212121)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = NonZero) {
                // This first subpath runs between roughly y 3.5 and 14.5 around the point (9, 9).
                // It traces the large cog's inner outline, which lies inside the toothed outline
                // drawn by the next subpath.
                moveTo(8.4064f, 3.5316f)
                lineTo(8.1468f, 4.872f)
                curveTo(7.9445f, 5.9169f, 6.864f, 6.5408f, 5.8579f, 6.1935f)
                lineTo(4.5644f, 5.7471f)
                curveTo(4.3293f, 6.0671f, 4.1281f, 6.4132f, 3.966f, 6.7802f)
                lineTo(5.0005f, 7.6782f)
                curveTo(5.8044f, 8.3759f, 5.8043f, 9.6236f, 5.0005f, 10.3214f)
                lineTo(3.9659f, 11.2194f)
                curveTo(4.1279f, 11.5864f, 4.3291f, 11.9325f, 4.5641f, 12.2525f)
                lineTo(5.8579f, 11.806f)
                curveTo(6.864f, 11.4587f, 7.9445f, 12.0826f, 8.1468f, 13.1275f)
                lineTo(8.4065f, 14.4684f)
                curveTo(8.7988f, 14.5104f, 9.2097f, 14.5101f, 9.6019f, 14.4675f)
                lineTo(9.8613f, 13.1275f)
                curveTo(10.0637f, 12.0826f, 11.1442f, 11.4587f, 12.1503f, 11.806f)
                lineTo(13.4377f, 12.2503f)
                curveTo(13.6731f, 11.9295f, 13.8745f, 11.5824f, 14.0366f, 11.2144f)
                lineTo(13.0077f, 10.3214f)
                curveTo(12.2038f, 9.6236f, 12.2038f, 8.3759f, 13.0077f, 7.6782f)
                lineTo(14.0364f, 6.7852f)
                curveTo(13.8743f, 6.4172f, 13.6729f, 6.0701f, 13.4374f, 5.7494f)
                lineTo(12.1503f, 6.1935f)
                curveTo(11.1442f, 6.5408f, 10.0637f, 5.9169f, 9.8613f, 4.872f)
                lineTo(9.602f, 3.5325f)
                curveTo(9.2097f, 3.4899f, 8.7988f, 3.4896f, 8.4064f, 3.5316f)
                close()
                // This subpath traces the large cog's outer edge. It alternates rounded arcs near
                // radius 7 with short straight flanks, and together these form the teeth between y
                // 2 and 16.
                moveTo(7.6237f, 2.1354f)
                curveTo(8.0693f, 2.0465f, 8.5296f, 2.0f, 9.0001f, 2.0f)
                curveTo(9.4738f, 2.0f, 9.9373f, 2.0472f, 10.3859f, 2.1373f)
                curveTo(10.6841f, 2.1972f, 10.9166f, 2.4314f, 10.9744f, 2.73f)
                lineTo(11.334f, 4.5868f)
                curveTo(11.3629f, 4.7361f, 11.5172f, 4.8252f, 11.661f, 4.7756f)
                lineTo(13.4455f, 4.1597f)
                curveTo(13.7329f, 4.0605f, 14.0518f, 4.1446f, 14.2528f, 4.3727f)
                curveTo(14.8613f, 5.0628f, 15.3363f, 5.8745f, 15.6365f, 6.7674f)
                curveTo(15.7334f, 7.0555f, 15.6468f, 7.3736f, 15.4173f, 7.5729f)
                lineTo(13.9909f, 8.811f)
                curveTo(13.8761f, 8.9106f, 13.8761f, 9.0889f, 13.9909f, 9.1885f)
                lineTo(15.4174f, 10.4267f)
                curveTo(15.647f, 10.626f, 15.7336f, 10.9441f, 15.6367f, 11.2322f)
                curveTo(15.3365f, 12.125f, 14.8615f, 12.9367f, 14.2532f, 13.6269f)
                curveTo(14.0521f, 13.855f, 13.7333f, 13.9391f, 13.4459f, 13.8399f)
                lineTo(11.661f, 13.2239f)
                curveTo(11.5172f, 13.1743f, 11.3629f, 13.2634f, 11.334f, 13.4127f)
                lineTo(10.9743f, 15.27f)
                curveTo(10.9165f, 15.5687f, 10.684f, 15.8028f, 10.3857f, 15.8627f)
                curveTo(9.9372f, 15.9528f, 9.4738f, 16.0f, 9.0001f, 16.0f)
                curveTo(8.5297f, 16.0f, 8.0694f, 15.9535f, 7.6238f, 15.8646f)
                curveTo(7.3251f, 15.805f, 7.0921f, 15.5707f, 7.0342f, 15.2717f)
                lineTo(6.6742f, 13.4127f)
                curveTo(6.6453f, 13.2634f, 6.4909f, 13.1743f, 6.3472f, 13.2239f)
                lineTo(4.5562f, 13.842f)
                curveTo(4.2689f, 13.9412f, 3.9502f, 13.8572f, 3.7491f, 13.6293f)
                curveTo(3.1411f, 12.9401f, 2.6662f, 12.1297f, 2.3655f, 11.2382f)
                curveTo(2.2683f, 10.9499f, 2.3549f, 10.6315f, 2.5846f, 10.4321f)
                lineTo(4.0173f, 9.1886f)
                curveTo(4.1321f, 9.0889f, 4.1321f, 8.9106f, 4.0173f, 8.811f)
                lineTo(2.5847f, 7.5675f)
                curveTo(2.355f, 7.3681f, 2.2684f, 7.0497f, 2.3657f, 6.7614f)
                curveTo(2.6664f, 5.8699f, 3.1414f, 5.0594f, 3.7495f, 4.3703f)
                curveTo(3.9505f, 4.1425f, 4.2692f, 4.0585f, 4.5565f, 4.1576f)
                lineTo(6.3472f, 4.7756f)
                curveTo(6.4909f, 4.8252f, 6.6453f, 4.7361f, 6.6742f, 4.5868f)
                lineTo(7.0341f, 2.7283f)
                curveTo(7.092f, 2.4293f, 7.325f, 2.195f, 7.6237f, 2.1354f)
                close()
                // The small cog sits in the lower right, centred near (17, 17.5) and spanning y 13
                // to 22. Its teeth are built from the same pattern of curves and straight segments
                // as the large cog, only at a smaller scale.
                moveTo(13.9406f, 14.6339f)
                curveTo(13.749f, 14.5678f, 13.5344f, 14.6223f, 13.4119f, 14.7838f)
                curveTo(13.1879f, 15.0793f, 12.9995f, 15.4034f, 12.8532f, 15.7495f)
                curveTo(12.7743f, 15.9362f, 12.8344f, 16.1495f, 12.9875f, 16.2824f)
                lineTo(13.9946f, 17.1565f)
                curveTo(14.2034f, 17.3378f, 14.2034f, 17.6618f, 13.9946f, 17.8431f)
                lineTo(12.9874f, 18.7173f)
                curveTo(12.8343f, 18.8502f, 12.7742f, 19.0635f, 12.8531f, 19.2502f)
                curveTo(12.9994f, 19.5963f, 13.1877f, 19.9203f, 13.4117f, 20.2158f)
                curveTo(13.5341f, 20.3773f, 13.7488f, 20.4319f, 13.9403f, 20.3658f)
                lineTo(15.2f, 19.931f)
                curveTo(15.4614f, 19.8408f, 15.742f, 20.0028f, 15.7946f, 20.2742f)
                lineTo(16.048f, 21.583f)
                curveTo(16.0866f, 21.7822f, 16.2415f, 21.941f, 16.4429f, 21.9658f)
                curveTo(16.6254f, 21.9884f, 16.8114f, 22.0f, 17.0f, 22.0f)
                curveTo(17.1887f, 22.0f, 17.3746f, 21.9884f, 17.5571f, 21.9658f)
                curveTo(17.7585f, 21.941f, 17.9135f, 21.7822f, 17.952f, 21.583f)
                lineTo(18.2054f, 20.2742f)
                curveTo(18.258f, 20.0028f, 18.5387f, 19.8408f, 18.8f, 19.931f)
                lineTo(20.0597f, 20.3658f)
                curveTo(20.2513f, 20.4319f, 20.4659f, 20.3773f, 20.5883f, 20.2158f)
                curveTo(20.8123f, 19.9203f, 21.0006f, 19.5963f, 21.1469f, 19.2502f)
                curveTo(21.2258f, 19.0635f, 21.1657f, 18.8502f, 21.0126f, 18.7174f)
                lineTo(20.0054f, 17.8431f)
                curveTo(19.7966f, 17.6618f, 19.7966f, 17.3378f, 20.0054f, 17.1565f)
                lineTo(21.0125f, 16.2824f)
                curveTo(21.1656f, 16.1495f, 21.2257f, 15.9362f, 21.1468f, 15.7495f)
                curveTo(21.0005f, 15.4033f, 20.8121f, 15.0793f, 20.5881f, 14.7838f)
                curveTo(20.4656f, 14.6223f, 20.251f, 14.5678f, 20.0595f, 14.6339f)
                lineTo(18.8f, 15.0686f)
                curveTo(18.5387f, 15.1588f, 18.258f, 14.9968f, 18.2054f, 14.7254f)
                lineTo(17.9521f, 13.417f)
                curveTo(17.9135f, 13.2178f, 17.7586f, 13.059f, 17.5572f, 13.0342f)
                curveTo(17.3747f, 13.0116f, 17.1887f, 13.0f, 17.0f, 13.0f)
                curveTo(16.8113f, 13.0f, 16.6254f, 13.0116f, 16.4428f, 13.0342f)
                curveTo(16.2414f, 13.059f, 16.0865f, 13.2178f, 16.0479f, 13.417f)
                lineTo(15.7946f, 14.7254f)
                curveTo(15.742f, 14.9968f, 15.4614f, 15.1588f, 15.2f, 15.0686f)
                lineTo(13.9406f, 14.6339f)
                close()
                // This subpath is a circle of radius about 1.25 around the small cog's centre,
                // drawn with four quarter-curves. It falls inside the small cog's outline.
                moveTo(16.9998f, 18.7506f)
                curveTo(16.3091f, 18.7506f, 15.7492f, 18.1907f, 15.7492f, 17.5f)
                curveTo(15.7492f, 16.8094f, 16.3091f, 16.2495f, 16.9998f, 16.2495f)
                curveTo(17.6905f, 16.2495f, 18.2504f, 16.8094f, 18.2504f, 17.5f)
                curveTo(18.2504f, 18.1907f, 17.6905f, 18.7506f, 16.9998f, 18.7506f)
                close()
                // This is a circle of radius 1 at (9, 9). The control offset of 0.5523 is the
                // usual factor for approximating a quarter circle with a cubic curve, here
                // multiplied by r = 1.
                moveTo(8.0f, 8.9999f)
                curveTo(8.0f, 8.4477f, 8.4477f, 8.0f, 9.0f, 8.0f)
                curveTo(9.5523f, 8.0f, 10.0f, 8.4477f, 10.0f, 8.9999f)
                curveTo(10.0f, 9.5521f, 9.5523f, 9.9999f, 9.0f, 9.9999f)
                curveTo(8.4477f, 9.9999f, 8.0f, 9.5521f, 8.0f, 8.9999f)
                close()
                // This circle has radius 2.5 at (9, 9), so its control offset is 2.5 × 0.5523 ≈
                // 1.3807. It starts at the top and runs left, while the radius-1 circle starts at
                // the left and runs up, so the two wind in opposite directions.
                moveTo(9.0f, 6.5f)
                curveTo(7.6193f, 6.5f, 6.5f, 7.6192f, 6.5f, 8.9999f)
                curveTo(6.5f, 10.3806f, 7.6193f, 11.4999f, 9.0f, 11.4999f)
                curveTo(10.3807f, 11.4999f, 11.5f, 10.3806f, 11.5f, 8.9999f)
                curveTo(11.5f, 7.6192f, 10.3807f, 6.5f, 9.0f, 6.5f)
                close()
            }
        }
        .build()
        // build() freezes the builder's paths into an immutable ImageVector. The field was
        // assigned just above, so the non-null assertion cannot fail here.
        return _icFluentSettingsCogMultiple24Regular!!
    }

/**
 * This field is the cache behind the property. It stays null until the first read, and it is
 * private to this file, so the getter is the only thing that sets it.
 */
private var _icFluentSettingsCogMultiple24Regular: ImageVector? = null
