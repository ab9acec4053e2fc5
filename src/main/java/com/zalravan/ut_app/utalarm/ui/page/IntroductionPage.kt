/*
 * Shows a first-run screen with two usage notes and a button that opens a consent bottom sheet.
 * The sheet holds two agreement rows and an optional usage-data switch, all backed by flags
 * remembered in IntroductionPage. The sheet's start button is enabled only while both agreement
 * flags are true. When pressed, it writes one Agreed TermEvent each for the terms of service and
 * the privacy policy, using the current remotely configured versions, and then navigates to the
 * permission page. ConsentCheckboxItem draws each agreement row, and tapping its linked wording
 * closes the sheet and opens the matching terms page.
 */
package com.zalravan.ut_app.utalarm.ui.page

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.TermAction
import com.zalravan.ut_app.utalarm.enumclass.TermType
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.TermEvent
import com.zalravan.ut_app.utalarm.service.RemoteConfigService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.app.AppBottomSheet
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsCard
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsItem
import com.zalravan.ut_app.utalarm.ui.theme.accentColor
import com.zalravan.ut_app.utalarm.util.NavigationUtil
import java.time.Instant

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IntroductionPage(navController: NavController) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Controls whether the bottom sheet is in composition. The page button sets it to true, and a
    // dismiss or a terms-link tap sets it back to false.
    val showBottomSheetState = remember { mutableStateOf(false) }
    // Agreement flags live at page level rather than inside the sheet, so closing and reopening
    // the sheet in the same composition keeps the ticks.
    val isAgreeToTOSState = remember { mutableStateOf(false) }
    val isAgreeToPPState = remember { mutableStateOf(false) }
    // Starts as false and is not read back from SharedPrefs, so the switch does not show a
    // previously stored choice.
    val isSendUsageDataState = remember { mutableStateOf(false) }

    Scaffold(
        topBar = { AppBar(navController, stringResource(R.string.txt_prior_to_use), showBackButton = false) },
    ) { innerPadding ->
        Column(
            modifier = Modifier.padding(innerPadding).padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
        ) {
            // weight(1f) lets the scrolling notes take all height left over after the spacer and
            // button, which keeps the button pinned at the bottom however long the text grows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            ) {
                // Setting sections
                SettingsCard(
                    title = stringResource(R.string.txt_when_device_off),
                    list = listOf(
                        {
                            AppText(stringResource(R.string.txt_when_device_off_1))
                        }
                    )
                )
                SettingsCard(
                    title = stringResource(R.string.txt_when_earphone_not_connected),
                    list = listOf(
                        {
                            AppText(stringResource(R.string.msg_when_earphone_not_connected))
                        }
                    )
                )
            }

            Spacer(Modifier.height(8.dp))

            // Only opens the sheet; no consent is recorded from this button.
            AppElevatedButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.txt_get_started),
                onClick = { showBottomSheetState.value = true }
            )
        }
    }

    // The sheet exists only while the flag is true, so its state and contents are created fresh
    // each time it opens.
    if (showBottomSheetState.value) {
        // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping
        // at a half-expanded stage.
        val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        AppBottomSheet(
            sheetState = bottomSheetState,
            onDismissRequest = { showBottomSheetState.value = false },
            contents = listOf(
                {
                    // Tapping the checkbox only flips the flag, while tapping the term wording
                    // leaves the flag unchanged and goes to the terms page.
                    ConsentCheckboxItem(
                        text = stringResource(R.string.txt_tos),
                        checked = isAgreeToTOSState.value,
                        onCheckedChange = { checked -> isAgreeToTOSState.value = checked },
                        onClick = {
                            coroutineScope.launch {
                                // hide() suspends until the closing animation ends. Clearing the
                                // flag before that would drop the sheet from composition without
                                // animating it away.
                                bottomSheetState.hide()
                                showBottomSheetState.value = false
                                // The route carries the enum ordinal, so reordering TermType
                                // entries changes which document a given number opens.
                                NavigationUtil.navigate(navController, "TermsPage/${TermType.TOS.ordinal}")
                            }
                        }
                    )
                    ConsentCheckboxItem(
                        text = stringResource(R.string.txt_privacy_policy),
                        checked = isAgreeToPPState.value,
                        onCheckedChange = { checked -> isAgreeToPPState.value = checked },
                        onClick = {
                            coroutineScope.launch {
                                bottomSheetState.hide()
                                showBottomSheetState.value = false
                                NavigationUtil.navigate(navController, "TermsPage/${TermType.PP.ordinal}")
                            }
                        }
                    )
                    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
                    // The switch stores the choice in SharedPrefs on every toggle. The choice
                    // therefore persists even if the user dismisses the sheet without pressing the
                    // start button.
                    SettingsItem(
                        title = stringResource(R.string.txt_send_usage_data_optional),
                        description = stringResource(R.string.msg_send_usage_data),
                        content = {
                            Switch(
                                checked = isSendUsageDataState.value,
                                onCheckedChange = { checked ->
                                    isSendUsageDataState.value = checked
                                    SharedPrefs.setSendUsageData(context, isSend = checked)
                                },
                            )
                        }
                    )
                }
            ),
            bottom = {
                AppElevatedButton(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    text = stringResource(R.string.txt_get_started),
                    enabled = isAgreeToTOSState.value && isAgreeToPPState.value,
                    onClick = {
                        coroutineScope.launch {
                            // Runs in the page's coroutine scope, so the inserts and the
                            // navigation stop if the page leaves composition first. Each TermEvent
                            // calls Instant.now() separately, so the two rows can carry slightly
                            // different timestamps. The version values are read from
                            // RemoteConfigService at the moment of the tap.
                            val termEventDao = DatabaseProvider.getDatabase(context).termEventDao()
                            // TOSの同意登録
                            termEventDao.insert(
                                TermEvent(
                                    0L,
                                    TermType.TOS,
                                    RemoteConfigService.tosVersionInfo.currentVersion,
                                    TermAction.Agreed,
                                    Instant.now().toEpochMilli()
                                )
                            )
                            // PPの同意登録
                            termEventDao.insert(
                                TermEvent(
                                    0L,
                                    TermType.PP,
                                    RemoteConfigService.ppVersionInfo.currentVersion,
                                    TermAction.Agreed,
                                    Instant.now().toEpochMilli()
                                )
                            )
                            // This line runs only after both inserts have returned without
                            // throwing. A failed insert ends the coroutine before navigation.
                            NavigationUtil.navigate(navController, "RequiredPermissionPage", inclusivePageName = "IntroductionPage")
                        }
                    })
            },
        )
    }
}

/**
 * 同意文言と [Checkbox] を並べたアイテム。文言部分をタップすると [onClick] を呼び出す。
 */
@Composable
fun ConsentCheckboxItem(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onClick: (() -> Unit)? = null,
) {
    // The inner text row takes weight(1f) and fills the remaining width, which pushes the Checkbox
    // to the right edge.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Top alignment keeps the three text pieces lined up by their first line when the linked
        // wording wraps.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.Top
        ) {
            // The sentence is built from a fixed prefix, the caller's term text and a fixed
            // suffix, so its word order comes from the two surrounding string resources.
            AppText(text = stringResource(R.string.txt_agree_to_1))
            // Only this middle piece is clickable. With the default null onClick, a tap on it does
            // nothing.
            AppText(
                text = text,
                modifier = Modifier.clickable { onClick?.invoke() },
                color = accentColor,
                textDecoration = TextDecoration.Underline,
            )
            AppText(text = stringResource(R.string.txt_agree_to_2))
        }
        // The checkbox is controlled: it shows the passed value and changes only when the caller
        // updates its state in onCheckedChange.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}
