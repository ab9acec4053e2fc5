/*
 * Shows a bottom sheet that edits only an alarm's time and weekdays and offers Delete, Cancel and
 * Save. It displays the draft it is given and never changes it. Taps on the time or weekday tile
 * go back to the caller, which opens its pickers and later recomposes this sheet with a new draft.
 * Each button works inside a coroutine so that sheetState.hide can finish its slide-out before
 * onDismissRequest lets the caller remove the sheet.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.component.app.AppBottomSheet
import com.zalravan.ut_app.utalarm.ui.component.app.AppBottomSheetListTile
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppPremiumRecommendTile
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.app.AppTimeText
import com.zalravan.ut_app.utalarm.ui.icon.FluentCalendar24Regular
import com.zalravan.ut_app.utalarm.ui.icon.FluentClock24Regular
import com.zalravan.ut_app.utalarm.ui.theme.dangerBackgroundColor
import com.zalravan.ut_app.utalarm.util.DateUtil
import com.zalravan.ut_app.utalarm.util.NavigationUtil
import com.zalravan.ut_app.utalarm.util.StringUtil
import kotlinx.coroutines.launch

/**
 * The free plan's editor: time and weekdays only, with the premium tile leading to the full edit
 * page's plan. The pickers are the page's own sheets, opened through onRequestTimePicker and
 * onRequestWeekdayPicker. Save and delete report first, then the sheet hides and dismisses.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NormalAlarmEditSheet(
    draftNormalAlarmData: DraftNormalAlarmData,
    navController: NavController,
    onDismissRequest: () -> Unit,
    onRequestTimePicker: () -> Unit,
    onRequestWeekdayPicker: () -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // skipPartiallyExpanded makes the sheet open fully instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The padding argument is ignored. AppBottomSheet receives this lambda as the only entry of
    // its contents list.
    val content = @Composable { _: PaddingValues ->
        AppText(
            text = stringResource(if (draftNormalAlarmData.isAdd) R.string.txt_add_alarm else R.string.txt_edit_alarm),
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(8.dp))
        // The time is turned into today's instant at the draft's hour and minute only so it can be
        // formatted. The 12- or 24-hour choice comes from SharedPrefs.
        AppBottomSheetListTile(
            leading = {
                AppTimeText(
                    instant = DateUtil.getInstantOfTodayAt(draftNormalAlarmData.hourOfDay, draftNormalAlarmData.minute),
                    fontSize = 22.sp,
                    amPmFontSize = 16.sp,
                    is24Hour = SharedPrefs.is24HourFormat(context)
                )
            },
            icon = FluentClock24Regular,
            onClick = onRequestTimePicker
        )
        // StringUtil turns the draft's weekday flags into the tile's title text.
        AppBottomSheetListTile(
            title = StringUtil.getWeekdayEnabledString(context, draftNormalAlarmData.weekdayFlags),
            icon = FluentCalendar24Regular,
            onClick = onRequestWeekdayPicker
        )
        HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp))
        // Dismisses first, then navigates, so the sheet is not left open over the premium
        // description page.
        AppPremiumRecommendTile(R.string.txt_premium_recommendation_1) {
            onDismissRequest()
            NavigationUtil.navigate(navController, "PremiumDescriptionPage")
        }
    }

    AppBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onDismissRequest,
        contents = listOf(content),
        bottom = {
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                // Delete appears only for an existing alarm. In add mode the row holds only Cancel
                // and Add.
                if (!draftNormalAlarmData.isAdd) {
                    AppElevatedButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.txt_delete),
                        color = dangerBackgroundColor,
                        onClick = {
                            coroutineScope.launch {
                                onDelete()
                                sheetState.hide()
                                onDismissRequest()
                            }
                        }
                    )
                    Spacer(Modifier.width(8.dp))
                }
                // Cancel calls neither onSave nor onDelete; it only hides the sheet and dismisses.
                AppOutlinedButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.txt_cancel),
                    onClick = {
                        coroutineScope.launch {
                            // hide suspends until the animation ends, so onDismissRequest runs
                            // after the sheet is out of view.
                            sheetState.hide()
                            onDismissRequest()
                        }
                    }
                )
                Spacer(Modifier.width(8.dp))
                // The label reads Add or Save depending on isAdd, and both cases call the same
                // onSave.
                AppElevatedButton(
                    modifier = Modifier.weight(1f),
                    text = stringResource(if (draftNormalAlarmData.isAdd) R.string.txt_add else R.string.txt_save),
                    onClick = {
                        coroutineScope.launch {
                            onSave()
                            sheetState.hide()
                            onDismissRequest()
                        }
                    }
                )
            }
        }
    )
}
