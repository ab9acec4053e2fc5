/*
 * Switch bound to the draft alarm's vibrate flag. Each toggle replaces the whole draft with a
 * copy, so observers of the state see a new value.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData

@Composable
fun VibrateSwitchContent(draftNormalAlarmData: MutableState<DraftNormalAlarmData>) {
  Switch(
    checked = draftNormalAlarmData.value.vibrate,
    onCheckedChange = {
      draftNormalAlarmData.value = draftNormalAlarmData.value.copy(vibrate = it)
    }
  )
}
