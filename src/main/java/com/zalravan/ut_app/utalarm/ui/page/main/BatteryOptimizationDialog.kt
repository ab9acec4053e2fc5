/*
 * Shows a modal alert asking the user to set this app's battery usage to Unrestricted so alarms
 * stay reliable. It holds no state: the caller supplies separate callbacks for dismissal, the Open
 * Settings button and the Not Now button, and decides what each does and when the dialog stops
 * being shown.
 */
package com.zalravan.ut_app.utalarm.ui.page.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

@Composable
fun BatteryOptimizationDialog(
    onDismissRequest: () -> Unit,
    onOpenSettingsTap: () -> Unit,
    onNotNowTap: () -> Unit
) {
    // Taps outside the dialog do not dismiss it (see the properties below), so onDismissRequest
    // comes only from other dismiss gestures such as back.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                // Both buttons sit in the one confirm slot, stacked and right-aligned, with no
                // separate dismiss button.
                TextButton(
                    onClick = onOpenSettingsTap,
                    content = { Text(text = "Open Settings") }
                )
                TextButton(
                    onClick = onNotNowTap,
                    content = { Text(text = "Not Now") }
                )
            }

        },
        title = { Text(text = "Battery Optimization Settings") },
        text = {
            Text(
                text = "To ensure the reliability of the alarm, please set the battery usage for this application to \"Unrestricted\".",
                fontSize = 17.sp
            )
        },
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    )
}
