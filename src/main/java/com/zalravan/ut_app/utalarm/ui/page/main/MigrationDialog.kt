/*
 * Shows a one-button modal notice that alarm list management changed and that existing alarms are
 * now saved through the rebuilt editing screen. The caller supplies the OK and dismiss callbacks
 * and controls when the dialog shows.
 */
package com.zalravan.ut_app.utalarm.ui.page.main

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

@Composable
fun MigrationDialog(
    onDismissRequest: () -> Unit,
    onPositiveTap: () -> Unit
) {
    // Taps outside do not close it, while back still calls onDismissRequest.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = onPositiveTap,
                content = { Text(text = "OK") }
            )
        },
        title = { Text(text = "Alarm List Migration") },
        text = {
            Text(
                text = "The alarm list management functionality has been updated. Changes to existing alarms can now be saved using the rebuilt editing screen.",
                fontSize = 17.sp
            )
        },
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    )
}
