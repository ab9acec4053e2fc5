/*
 * Single-line text field bound to the draft alarm's name. Each edit writes back a copied draft.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData

@Composable
fun NameFieldContent(draftNormalAlarmData: MutableState<DraftNormalAlarmData>) {
  OutlinedTextField(
    modifier = Modifier.fillMaxWidth(),
    value = draftNormalAlarmData.value.name,
    onValueChange = {
      if (it.length <= 100) {
        // Edits longer than 100 characters are dropped entirely, not truncated, so pasting 150
        // characters leaves the previous name unchanged.
        draftNormalAlarmData.value = draftNormalAlarmData.value.copy(name = it)
      }
    },
    singleLine = true
  )
}
