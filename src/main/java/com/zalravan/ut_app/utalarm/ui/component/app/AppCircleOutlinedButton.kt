/*
 * Outlined counterpart of the circular elevated button. It keeps the same fixed size, circle shape
 * and zero padding, and passes the caller's content and click handler straight through.
 */
package com.zalravan.ut_app.utalarm.ui.component.app

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.utalarm.ui.theme.appCircleButtonSize
import com.zalravan.ut_app.utalarm.ui.theme.primaryColor

/**
 * [AppCircleOutlinedButton]
 *
 * 丸型 [OutlinedButton]
 *
 * @param content ボタンに追加するコンテンツ
 * @param onPressed onClick に渡す処理
 */
@Composable
fun AppCircleOutlinedButton(
    content:@Composable () -> Unit,
    onPressed:() -> Unit,
){
    // A 1dp primaryColor border marks the edge of the circle. No colors are passed, so the
    // container and content colors come from OutlinedButton defaults.
    OutlinedButton(
        onClick = {onPressed()},
        modifier = Modifier.size(appCircleButtonSize),
        contentPadding = PaddingValues(0.dp),
        shape = CircleShape,
        border = BorderStroke(1.dp, primaryColor),
        content = { content() },
    )
}
