/*
 * Shows a modal bottom sheet where the user picks how normal alarms are sorted, using integer sort
 * codes. The starting choice is read from SharedPrefs. Users with premium access see six options
 * (codes 0 to 5); others see only codes 0 and 1, plus a tile that closes the sheet and opens the
 * premium description page. Choosing an option updates the local selection, passes the code to
 * onClick, animates the sheet closed and then calls onDismissRequest, in that order.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.SelectionData
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.component.app.AppBottomSheet
import com.zalravan.ut_app.utalarm.ui.component.app.AppPremiumRecommendTile
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsRadioSelection
import com.zalravan.ut_app.utalarm.util.NavigationUtil
import kotlinx.coroutines.launch

/**
 * The opt-in is required because rememberModalBottomSheetState is an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NormalAlarmSortSheet(
    navController: NavController,
    onDismissRequest: () -> Unit,
    onClick: (Int) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet opens straight to full height and has no half-open
    // stop.
    val normalAlarmSortSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The stored sort code is read only when this state is first created; the sheet never writes
    // it back, so the new choice reaches callers only through onClick.
    val selectedValue = remember { mutableIntStateOf(SharedPrefs.getNormalAlarmSortBy(context)) }

    // This lambda is the sheet's only content entry and is handed to AppBottomSheet below.
    val content = @Composable { innerPadding: PaddingValues ->
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each SelectionData carries its sort code as the last argument, so the list order
            // matches codes 0 to 5.
            val selectionItems = if (PlanStatusService.hasPremiumAccess(context)) {
                listOf(
                    SelectionData(stringResource(R.string.txt_created_at_order), null, 0),
                    SelectionData(stringResource(R.string.txt_time_order), null, 1),
                    SelectionData(stringResource(R.string.txt_upcoming_order), null, 2),
                    SelectionData(stringResource(R.string.txt_created_at_and_active_order), null, 3),
                    SelectionData(stringResource(R.string.txt_time_and_active_order), null, 4),
                    SelectionData(stringResource(R.string.txt_upcoming_and_active_order), null, 5)
                )
            } else {
                listOf(
                    SelectionData(stringResource(R.string.txt_created_at_order), null, 0),
                    SelectionData(stringResource(R.string.txt_time_order), null, 1),
                )
            }

            SettingsRadioSelection(
                selectionDataList = selectionItems,
                onSelected = { sortBy ->
                    coroutineScope.launch {
                        selectedValue.intValue = sortBy
                        onClick(sortBy)
                        normalAlarmSortSheetState.hide()
                        onDismissRequest()
                    }
                },
                currentValue = selectedValue.intValue,
                lazy = false
            )
            // Only users without premium access see this tile, which matches the shorter list
            // built above.
            if (!PlanStatusService.hasPremiumAccess(context)) {
                HorizontalDivider(modifier = Modifier.padding(vertical = 12.dp))
                // The sheet is dismissed before navigating, so it is closed when the premium page
                // opens.
                AppPremiumRecommendTile(R.string.txt_premium_recommendation_2) {
                    onDismissRequest()
                    NavigationUtil.navigate(
                        navController,
                        "PremiumDescriptionPage"
                    )
                }
            }
        }
    }

    // The same sheet state is passed here, so the hide() call in onSelected closes this sheet.
    AppBottomSheet(
        sheetState = normalAlarmSortSheetState,
        onDismissRequest = onDismissRequest,
        contents = listOf(content)
    )
}
