/*
 * Shows the draft alarm's hour and minute as a time display. DateUtil pins them to today's date,
 * and SharedPrefs decides between 12- and 24-hour layout.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.component.app.AppTimeText
import com.zalravan.ut_app.utalarm.util.DateUtil

@Composable
fun AppTimeTextContent(
  context: Context,
  draftNormalAlarmData: MutableState<DraftNormalAlarmData>
) {
  // It only reads the draft, so it redraws whenever the draft state changes.
  AppTimeText(
    instant = DateUtil.getInstantOfTodayAt(
      hourOfDay = draftNormalAlarmData.value.hourOfDay,
      minute = draftNormalAlarmData.value.minute
    ),
    fontSize = 22.sp,
    amPmFontSize = 16.sp,
    is24Hour = SharedPrefs.is24HourFormat(context = context)
  )
}
