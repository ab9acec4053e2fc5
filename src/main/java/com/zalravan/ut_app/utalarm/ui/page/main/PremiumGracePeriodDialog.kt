/*
 * Shows a one-button alert whose title and body come from string resources, and reports the user's
 * answer through two callbacks. The single confirm button runs the positive callback and then the
 * dismiss callback, so the caller hears of both, in that order. Tapping outside the dialog does
 * not close it.
 */
package com.zalravan.ut_app.utalarm.ui.page.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.zalravan.ut_app.utalarm.R

@Composable
fun PremiumGracePeriodDialog(
    onDismissRequest: () -> Unit,
    onPositiveTap: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // Because onDismissRequest runs right after onPositiveTap, the caller does not
                // need to hide the dialog from the positive handler. Both callbacks run on every
                // tap.
                TextButton(
                    content = {
                        Text(text = stringResource(id = R.string.txt_confirm))
                    },
                    onClick = {
                        onPositiveTap()
                        onDismissRequest()
                    }
                )
            }
        },
        title = { Text(text = stringResource(id = R.string.premium_grace_title)) },
        text = {
            Text(
                text = stringResource(id = R.string.premium_grace_body)
            )
        },
        properties = DialogProperties(dismissOnClickOutside = false)
    )
}
