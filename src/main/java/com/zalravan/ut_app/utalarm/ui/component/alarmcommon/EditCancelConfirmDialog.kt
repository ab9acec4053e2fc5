/*
 * shows a confirm dialog with two buttons placed together at the end of one row. every way out of
 * it ends in onDismissRequest, so the caller only needs to hide the dialog there, while
 * onPositiveTap fires just for the discard choice.
 */
package com.zalravan.ut_app.utalarm.ui.component.alarmcommon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * if the user is editing, they should be warned about leaving without saving.
 * this dialog seeks to deal with that
 */
@Composable
fun EditCancelConfirmDialog(
    onDismissRequest: () -> Unit,
    onPositiveTap: () -> Unit,
) {
    // pressing back or tapping outside also calls onDismissRequest, so it acts the same as
    // continuing to edit.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(
                    onClick = {
                        onDismissRequest()
                    }
                ) {
                    Text("Continue editing")
                }
                // onPositiveTap runs first, so the caller's discard step happens before the dialog
                // is hidden.
                TextButton(
                    onClick = {
                        onPositiveTap()
                        onDismissRequest()
                    }
                ) { Text("Exit, discard changes") }
            }
        },
        text = { Text("Discard all changes?") }
    )
}
