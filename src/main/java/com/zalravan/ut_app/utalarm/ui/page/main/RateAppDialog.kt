/*
 * Shows a rating prompt with three choices: rate now, no thanks and remind me later. Each choice
 * goes to its own callback. All three buttons are stacked, right-aligned, in one column inside the
 * confirm slot, and there is no separate dismiss button.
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
import com.zalravan.ut_app.utalarm.R

@Composable
fun RateAppDialog(
    onDismissRequest: () -> Unit,
    onRateNowTap: () -> Unit,
    onNoThanksTap: () -> Unit,
    onRemindMeLaterTap: () -> Unit
) {
    AlertDialog(
        onDismissRequest = {
            onDismissRequest()
        },
        confirmButton = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // None of the three button handlers calls onDismissRequest, so the caller must
                // hide the dialog inside each choice callback. Only a tap outside the dialog or a
                // back press reaches onDismissRequest.
                TextButton(onClick = { onRateNowTap() }) {
                    Text(text = stringResource(id = R.string.txt_rate_now))
                }
                TextButton(onClick = { onNoThanksTap() }) {
                    Text(text = stringResource(id = R.string.txt_no_thanks))
                }
                TextButton(onClick = { onRemindMeLaterTap() }) {
                    Text(text = stringResource(id = R.string.txt_remind_me_later))
                }
            }
        },
        title = { Text(text = stringResource(id = R.string.txt_rate_app)) },
        text = { Text(text = stringResource(id = R.string.txt_rate_app_message)) }
    )
}
