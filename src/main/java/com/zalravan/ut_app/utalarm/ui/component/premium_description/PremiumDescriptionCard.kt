/*
 * Renders a full-width rounded card holding one row: a 32dp icon tinted accentColor, a text column
 * with a bold title over a smaller hint-colored description, and optionally a trailing chevron. A
 * single nullable onClick decides both whether the row reacts to taps and whether the chevron is
 * drawn, so the two cannot disagree.
 */
package com.zalravan.ut_app.utalarm.ui.component.premium_description

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.utalarm.ui.theme.accentColor
import com.zalravan.ut_app.utalarm.ui.theme.appSubFontSize
import com.zalravan.ut_app.utalarm.ui.theme.cardBackgroundColor
import com.zalravan.ut_app.utalarm.ui.theme.hintColor

/**
 * One premium feature: icon, title and description in a card; with onClick the card is tappable
 * and ends with a chevron.
 */
@Composable
fun PremiumDescriptionCard(
    title: String,
    description: String,
    icon: ImageVector,
    onClick: (() -> Unit)? = null
) {
    // The 4dp vertical padding sits outside the card, so two stacked cards end up 8dp apart (4
    // below one plus 4 above the next).
    Card(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = cardBackgroundColor)
    ) {
        // clickable comes before padding, so the tap target covers the whole 16dp inset and not
        // just the content. With onClick null, enabled is false and taps are ignored.
        Row(
            modifier = Modifier
                .clickable(enabled = onClick != null) { onClick?.invoke() }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tint recolors the whole vector, overriding the fill color written into the
            // icon's path.
            Icon(icon, "", Modifier.size(32.dp), tint = accentColor)
            Spacer(Modifier.width(16.dp))
            // weight(1f) gives this column the width left after the icon, the 16dp spacer and the
            // chevron. This keeps the chevron at the right edge and lets long text wrap.
            Column(modifier = Modifier.weight(1f)) {
                AppText(title, color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold)
                // Positional arguments fill AppText's modifier, color and fontSize in that order,
                // so reordering AppText's parameters would change what these values mean.
                AppText(description, Modifier.padding(top = 4.dp), hintColor, appSubFontSize)
            }
            if (onClick != null) {
                // No size is given, so the chevron uses the vector's 24dp default, and the white
                // tint replaces its path fill.
                Icon(FluentChevronRight24Regular, "", tint = Color.White)
            }
        }
    }
}
