package com.zalravan.ut_app.utalarm.ui.page.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.component.app.AppBottomSheet
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.premium_description.PremiumDescriptionIconText
import com.zalravan.ut_app.utalarm.ui.icon.FluentPremium24Filled
import com.zalravan.ut_app.utalarm.util.NavigationUtil
import com.zalravan.ut_app.utalarm.util.StringUtil

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PremiumRecommendSheet(navController: NavController, onDismissRequest: () -> Unit) {
    val currentContext = LocalContext.current

    val scope = rememberCoroutineScope()

    // Skipping the partial state makes the sheet open fully expanded and hide in one step, with no
    // half-open stop.
    val appPremiumRecommendSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Starts unchecked on every showing, whatever was saved before, since this state is never read
    // back from SharedPrefs.
    var draftNeverShowPremiumRecommendDialog by remember { mutableStateOf(false) }

    AppBottomSheet(
        sheetState = appPremiumRecommendSheetState,
        onDismissRequest = onDismissRequest,
        contents = listOf(
            {
                // With no cached yearly price there is nothing to divide into a daily cost, so the
                // sheet falls back to a plain heading; the !! reads below rely on this null check.
                if (PlanStatusService.yearlyPriceCache == null) {
                    AppText(
                        text = stringResource(R.string.txt_about_premium_plan),
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                    )
                } else {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Baseline alignment lets the larger 28sp price and the smaller suffix
                        // text share one text baseline rather than lining up by their top edges.
                        AppText(
                            text = stringResource(
                                R.string.txt_premium_recommendation_3,
                                StringUtil.getFormattedPrice(
                                    currencyCode = PlanStatusService.yearlyPriceCache!!.currencyCode,
                                    price = PlanStatusService.yearlyPriceCache!!.amountMicros / 1000000.0 / 365,
                                    divider = true
                                )
                            ),
                            color = MaterialTheme.colorScheme.onBackground,
                            fontSize = 28.sp,
                            modifier = Modifier.alignByBaseline()
                        )
                        AppText(
                            text = stringResource(R.string.txt_premium_recommendation_4),
                            color = MaterialTheme.colorScheme.onBackground,
                            modifier = Modifier.alignByBaseline()
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    AppText(
                        text = stringResource(R.string.txt_premium_recommendation_5),
                        color = MaterialTheme.colorScheme.onBackground
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
                // Each feature line uses the same premium icon; the list is fixed and does not
                // depend on the current plan.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    PremiumDescriptionIconText(
                        imageVector = FluentPremium24Filled,
                        text = stringResource(R.string.txt_no_ads)
                    )
                    PremiumDescriptionIconText(
                        imageVector = FluentPremium24Filled,
                        text = stringResource(R.string.txt_unlimited_alarms)
                    )
                    PremiumDescriptionIconText(
                        imageVector = FluentPremium24Filled,
                        text = stringResource(R.string.txt_customize_alarms)
                    )
                    PremiumDescriptionIconText(
                        imageVector = FluentPremium24Filled,
                        text = stringResource(R.string.txt_note_alarms)
                    )
                    PremiumDescriptionIconText(
                        imageVector = FluentPremium24Filled,
                        text = stringResource(R.string.txt_add_sorting_options)
                    )
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 4.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The preference is written the moment the box is toggled, not when the sheet
                    // closes, so the choice holds even if the sheet is swiped away instead of
                    // closed with a button.
                    Checkbox(
                        checked = draftNeverShowPremiumRecommendDialog,
                        onCheckedChange = {
                            SharedPrefs.setNeverShowPremiumRecommendDialog(
                                currentContext,
                                it
                            )
                            draftNeverShowPremiumRecommendDialog = it
                        }
                    )
                    AppText(
                        text = stringResource(R.string.txt_do_not_show_again),
                        color = MaterialTheme.colorScheme.onBackground
                    )
                }
            }
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons take weight 1f, so they split the row width evenly around the 8dp
            // spacer.
            AppOutlinedButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.txt_close),
                contentPadding = PaddingValues(horizontal = 4.dp),
            ) {
                // The hide animation runs to completion before the caller is told, so the sheet
                // slides away instead of vanishing when the caller removes it from the
                // composition.
                scope.launch {
                    appPremiumRecommendSheetState.hide()
                    onDismissRequest()
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            AppElevatedButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.txt_more_details),
                contentPadding = PaddingValues(horizontal = 4.dp),
            ) {
                // Order matters here: hide, then dismiss, then navigate, so the sheet is closed
                // before the next page opens over it.
                scope.launch {
                    appPremiumRecommendSheetState.hide()
                    onDismissRequest()
                    NavigationUtil.navigate(navController, "PremiumDescriptionPage")
                }
            }
        }
    }
}
