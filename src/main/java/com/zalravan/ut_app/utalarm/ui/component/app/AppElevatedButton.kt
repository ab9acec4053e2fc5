/*
 * Builds a text button on ElevatedButton with 4dp rounded corners. The caller can set the
 * modifier, fill color, padding and enabled state, and the label is always drawn through AppText.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.utalarm.ui.theme.appSubFontSize
import com.zalravan.ut_app.utalarm.ui.theme.primaryColor

/**
 * [AppElevatedButton]
 *
 * テキスト付き [ElevatedButton]
 *
 * @param color ボタンの背景色（null の場合は primaryColor）
 */
@Composable
fun AppElevatedButton(
    modifier: Modifier = Modifier,
    text:String,
    color:Color? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    enabled:Boolean = true,
    onClick:() -> Unit,
){
    // A null color falls back to primaryColor, so passing null and leaving the argument out give
    // the same fill. onClick is handed over as is, and enabled = false stops it from firing.
    ElevatedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = color ?: primaryColor,
        ),
        contentPadding = contentPadding,
        enabled = enabled,
    ) {
        // The label stays white at appSubFontSize whatever fill color is chosen.
        AppText(
            text = text,
            color = Color.White,
            fontSize = appSubFontSize
        )
    }
}
