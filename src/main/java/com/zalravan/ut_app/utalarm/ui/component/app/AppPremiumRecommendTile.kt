/*
 * Draws a full-width row holding a premium icon, the given text and a chevron, all in the accent
 * color, and calls onClick when any part of it is tapped.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentPremium24Filled
import com.zalravan.ut_app.utalarm.ui.theme.accentColor

/**
 * A tappable line that recommends the premium plan with the given text.
 */
@Composable
fun AppPremiumRecommendTile(
    @StringRes textId: Int,
    onClick: () -> Unit
) {
    // clickable comes before padding, so the padded area around the content also reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(FluentPremium24Filled, "", tint = accentColor)
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text all the width the icons and spacer leave, which keeps the
        // chevron at the right end.
        AppText(stringResource(textId), modifier = Modifier.weight(1f), color = accentColor)
        Icon(FluentChevronRight24Regular, "", tint = accentColor)
    }
}
