/*
 * Outlined twin of the text elevated button, with the same 4dp shape and the same padding and
 * enabled parameters. It has no fill-color parameter, and a primaryColor border marks its edge
 * instead.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.utalarm.ui.theme.appSubFontSize
import com.zalravan.ut_app.utalarm.ui.theme.primaryColor

/**
 * [AppOutlinedButton]
 *
 * テキスト付き [OutlinedButton]
 */
@Composable
fun AppOutlinedButton(
    modifier: Modifier = Modifier,
    text:String,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    enabled:Boolean = true,
    onClick:() -> Unit,
){
    // With no colors given, the container and disabled look come from OutlinedButton defaults.
    // enabled = false keeps onClick from running.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        border = BorderStroke(1.dp, primaryColor),
        contentPadding = contentPadding,
        enabled = enabled
    ) {
        // The label is fixed to white at appSubFontSize, matching AppElevatedButton.
        AppText(
            text = text,
            color = Color.White,
            fontSize = appSubFontSize,
        )
    }
}
