package com.zalravan.ut_app.utalarm.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zalravan.ut_app.utalarm.R

/**
 * The app's typeface (Noto Sans JP in six weights); MaterialTheme hands bodyLarge to every Text.
 */
val appFontFamily = FontFamily(
    Font(R.font.noto_sans_jp_thin, FontWeight.Thin),
    Font(R.font.noto_sans_jp_light, FontWeight.Light),
    Font(R.font.noto_sans_jp_regular, FontWeight.Normal),
    Font(R.font.noto_sans_jp_medium, FontWeight.Medium),
    Font(R.font.noto_sans_jp_bold, FontWeight.Bold),
    Font(R.font.noto_sans_jp_black, FontWeight.Black),
)

/**
 * Always a dark scheme; a non-null backgroundColor replaces only the background, letting a
 * screen tint its backdrop.
 */
@Composable
fun AppTheme(
    backgroundColor: Color? = null,
    content: @Composable () -> Unit,
) {

    // Only these four roles are set; darkColorScheme supplies its dark defaults for the rest. The
    // fallback uses the full package path because the parameter backgroundColor hides the
    // top-level value of the same name.
    val colors = darkColorScheme(
        primary = primaryColor,
        onPrimary = accentColor,
        secondary = accentColor,
        background = backgroundColor ?: com.zalravan.ut_app.utalarm.ui.theme.backgroundColor,
    )

    // Only bodyLarge gets appFontFamily; the other text styles keep the default font.
    MaterialTheme(
        colorScheme = colors,
        typography = Typography(bodyLarge = Typography().bodyLarge.copy(fontFamily = appFontFamily)),
        content = content,
    )
}
