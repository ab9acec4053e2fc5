/*
 * Wraps a Material 3 ElevatedButton as a fixed-size circular button filled with primaryColor. The
 * caller supplies only the composable content and the click handler.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.utalarm.ui.theme.appCircleButtonSize
import com.zalravan.ut_app.utalarm.ui.theme.primaryColor

/**
 * [AppCircleElevatedButton]
 *
 * 丸型 [ElevatedButton]
 *
 * @param content ボタンに追加するコンテンツ
 * @param onPressed onClick に渡す処理
 */
@Composable
fun AppCircleElevatedButton(
    content:@Composable () -> Unit,
    onPressed: () -> Unit,
){
    // Zero content padding lets the content use the whole appCircleButtonSize circle instead of
    // being shrunk by the default button padding. onPressed is wrapped in a lambda and runs on
    // each click.
    ElevatedButton(
        onClick = { onPressed() },
        modifier = Modifier.size(appCircleButtonSize),
        contentPadding = PaddingValues(0.dp),
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = primaryColor,
        ),
        content = { content() },
    )
}
