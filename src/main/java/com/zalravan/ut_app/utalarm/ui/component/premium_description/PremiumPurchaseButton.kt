/*
 * Renders a full-width, rounded outlined button with a transparent fill, showing a bold title on
 * the left and a price plus chevron on the right. The onClick lambda goes straight to the button,
 * so the caller owns whatever the tap starts. The button's horizontal content padding is zero, and
 * the insets come from spacers inside the row instead.
 */
package com.zalravan.ut_app.utalarm.ui.component.premium_description

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.utalarm.ui.theme.appBarFontSize

@Composable
fun PremiumPurchaseButton(
    title: String,
    priceText: String,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onBackground
        ),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 12.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 24dp left inset is needed because contentPadding sets horizontal padding to 0.
            Spacer(modifier = Modifier.width(24.dp))
            AppText(
                title,
                fontSize = appBarFontSize,
                fontWeight = FontWeight.Bold
            )
            // This weighted spacer takes all the remaining width and pushes the price and chevron
            // to the right end, so with a short title most of the row's free space lands here.
            Spacer(modifier = Modifier.weight(1f))
            AppText(
                priceText,
                fontSize = 20.sp
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The chevron's tint is fixed to white instead of following the button's contentColor.
            Icon(imageVector = FluentChevronRight24Regular, contentDescription = "", tint = Color.White)
            // Leaves a 12dp inset between the chevron and the button's right edge.
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
