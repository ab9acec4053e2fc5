/*
 * Composables for the premium description area: one draws an accent-tinted 24dp icon beside
 * onBackground-colored text, and the other draws a hint-colored bulleted line. Each carries its
 * own bottom padding, 12dp and 8dp, so callers can stack them in a column and get gaps between
 * entries without adding spacers.
 */
package com.zalravan.ut_app.utalarm.ui.component.premium_description

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.theme.accentColor
import com.zalravan.ut_app.utalarm.ui.theme.hintColor

@Composable
fun PremiumDescriptionIconText(
    imageVector: ImageVector,
    text: String
) {
    Row(
        modifier = Modifier.padding(bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = "",
            modifier = Modifier.size(24.dp),
            tint = accentColor
        )
        // A fixed 8dp gap keeps the text off the icon, and the row's vertical centering lines the
        // two up.
        Spacer(modifier = Modifier.width(8.dp))

        AppText(
            text = text,
            color = MaterialTheme.colorScheme.onBackground
        )
    }
}

@Composable
fun PremiumDescriptionInfoText(
    text: String
) {
    // The bullet character is added here, so callers pass plain text: "No ads" shows as "・No ads".
    AppText(
        text = "・$text",
        modifier = Modifier.padding(bottom = 8.dp),
        color = hintColor
    )
}
