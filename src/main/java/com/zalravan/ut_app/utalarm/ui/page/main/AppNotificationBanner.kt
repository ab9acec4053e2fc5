/*
 * Draws a one-line notice strip in a notice or danger colour; tapping it opens a dialog with the
 * full text. The dialog's visibility is kept in remembered local state, so it is reset when the
 * banner leaves composition.
 */
package com.zalravan.ut_app.utalarm.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.utalarm.ui.theme.dangerBackgroundColor
import com.zalravan.ut_app.utalarm.ui.theme.noticeBackgroundColor

@Composable
fun AppNotificationBanner(
    text: String,
    isDanger: Boolean = false,
    onTap: (() -> Unit)? = null
) {
    var isShowAppNotificationDialog by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isDanger) dangerBackgroundColor else noticeBackgroundColor)
            .clickable(onClick = { isShowAppNotificationDialog = true })
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1 lets the text fill the width left over in the row, so a long notice is cut to
        // one line with an ellipsis and the chevron stays visible, while the dialog shows the
        // whole text.
        AppText(text, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
        Spacer(modifier = Modifier.width(8.dp))
        Icon(FluentChevronRight24Regular, contentDescription = "")
    }

    if (isShowAppNotificationDialog) {
        // Only the OK button runs onTap; dismissing the dialog any other way just closes it.
        AlertDialog(
            onDismissRequest = { isShowAppNotificationDialog = false },
            confirmButton = {
                TextButton(
                    onClick = remember(onTap) {
                        {
                            // The dialog is closed first, so it is already hidden even if onTap is
                            // null or navigates away.
                            isShowAppNotificationDialog = false
                            onTap?.invoke()
                        }
                    },
                    content = { AppText("OK") }
                )
            },
            text = { AppText(text) }
        )
    }
}
