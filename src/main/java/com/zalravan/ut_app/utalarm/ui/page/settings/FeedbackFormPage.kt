/*
 * Builds a Compose screen where the user picks a feedback category, writes a message and uploads
 * it. The form state lives in remembered variables inside one composable. The send button reads
 * this state to decide whether it is enabled, and its click handler reads it again to build the
 * upload. A tap runs one coroutine in a fixed order: an hourly limit checked against a local log
 * in the Room database, a network check, the upload through FirestoreService, then a local log
 * entry and a pop of the back stack. Each step reports its outcome with a toast.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.widget.Toast
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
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
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.UserFeedback
import com.zalravan.ut_app.utalarm.enumclass.FeedbackCategory
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.UserFeedbackLog
import com.zalravan.ut_app.utalarm.service.FirestoreService
import com.zalravan.ut_app.utalarm.service.ToastService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefMigrationHelper
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronDown24Regular
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel
import com.zalravan.ut_app.utalarm.ui.theme.appSubFontSize
import com.zalravan.ut_app.utalarm.ui.theme.dangerBackgroundColor
import com.zalravan.ut_app.utalarm.ui.theme.hintColor
import com.zalravan.ut_app.utalarm.util.AppUtil
import com.zalravan.ut_app.utalarm.util.DeviceUtil
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Renders the whole feedback page and owns all of its state. navController drives the app bar and
 * is used to leave the page after a successful send.
 */
@Composable
fun FeedbackFormPage(navController: NavController, settingsViewModel: SettingsViewModel) {
    // The same context is passed to the database provider, the connectivity lookup, the version
    // and preference reads, and every toast.
    val context = LocalContext.current
    // This scope is tied to the composable, so a send still running when the page leaves
    // composition is cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    // Upper bound on message length, checked in two places: the text field turns its focused
    // border to the danger color above it, and the send button is disabled above it. The field
    // still accepts longer text, so for example 801 characters shows the warning border and greys
    // out the button until one character is deleted.
    val maxFeedbackLength = 800
    // True while the category menu is open. Tapping the box toggles it, and dismissing the menu or
    // choosing any item clears it.
    var categoryExpanded by remember { mutableStateOf(false) }
    // Starts at Unselected, which keeps the send button disabled. The user can choose Unselected
    // again from the menu to return to that state.
    var category by remember { mutableStateOf(FeedbackCategory.Unselected) }
    var feedbackText by remember { mutableStateOf("") }
    // Set at the start of the click coroutine and read both by the button's enabled check and by
    // the coroutine itself.
    var isSending by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            AppBar(
                navController,
                stringResource(id = R.string.txt_send_feedback)
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .padding(vertical = 8.dp)
                .fillMaxSize()
        ) {
            // Weight 1 gives this scrolling column all the height left after the bottom section.
            // The hint and the send button therefore stay fixed at the bottom while the form
            // scrolls above them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 8.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // Category Menu
                AppText(
                    text = stringResource(id = R.string.txt_category),
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Serves as the dropdown's anchor: the whole 40 dp bordered box is the tap target,
                // and the DropdownMenu placed inside it opens relative to it.
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = Color.Gray,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .clickable { categoryExpanded = !categoryExpanded }
                        .wrapContentSize(Alignment.Center)
                ) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Spacer(modifier = Modifier.width(16.dp))
                        // Shows the label of the current category, using the same string resources
                        // as the matching menu items below.
                        AppText(
                            text = when (category) {
                                FeedbackCategory.Unselected -> stringResource(id = R.string.txt_category_unselected)
                                FeedbackCategory.Bug -> stringResource(id = R.string.txt_category_bug)
                                FeedbackCategory.FeatureRequest -> stringResource(id = R.string.txt_category_feature_request)
                                FeedbackCategory.Mistranslation -> stringResource(id = R.string.txt_category_mistranslation)
                                FeedbackCategory.Other -> stringResource(id = R.string.txt_category_other)
                            },
                            modifier = Modifier.weight(1f)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            imageVector = FluentChevronDown24Regular,
                            contentDescription = ""
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    // Shown only while categoryExpanded is true. Each item sets the category and
                    // closes the menu in the same click.
                    DropdownMenu(
                        expanded = categoryExpanded,
                        onDismissRequest = { categoryExpanded = false },
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        DropdownMenuItem(
                            text = { AppText(text = stringResource(id = R.string.txt_category_unselected)) },
                            onClick = {
                                category = FeedbackCategory.Unselected
                                categoryExpanded = false
                            }
                        )
                        DropdownMenuItem(
                            text = { AppText(text = stringResource(id = R.string.txt_category_bug)) },
                            onClick = {
                                category = FeedbackCategory.Bug
                                categoryExpanded = false
                            }
                        )
                        DropdownMenuItem(
                            text = { AppText(text = stringResource(id = R.string.txt_category_feature_request)) },
                            onClick = {
                                category = FeedbackCategory.FeatureRequest
                                categoryExpanded = false
                            }
                        )
                        DropdownMenuItem(
                            text = { AppText(text = stringResource(id = R.string.txt_category_mistranslation)) },
                            onClick = {
                                category = FeedbackCategory.Mistranslation
                                categoryExpanded = false
                            }
                        )
                        DropdownMenuItem(
                            text = { AppText(text = stringResource(id = R.string.txt_category_other)) },
                            onClick = {
                                category = FeedbackCategory.Other
                                categoryExpanded = false
                            }
                        )
                    }
                }
                HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
                // Feedback textarea
                OutlinedTextField(
                    value = feedbackText,
                    onValueChange = { newValue ->
                        feedbackText = newValue
                    },
                    label = { AppText(text = stringResource(id = R.string.txt_input_feedback)) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(200.dp),
                    singleLine = false,
                    colors = if (feedbackText.length <= maxFeedbackLength) OutlinedTextFieldDefaults.colors() else OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = dangerBackgroundColor
                    )
                )

            }
            Spacer(modifier = Modifier.height(8.dp))
            // This section sits outside the scrolling column, so the hint and button are always
            // visible.
            Column(
                modifier = Modifier
            ) {
                HorizontalDivider()
                AppText(
                    text = stringResource(id = R.string.txt_appreciate_feedback),
                    fontSize = appSubFontSize,
                    color = hintColor,
                    modifier = Modifier.padding(8.dp)
                )
                // Enabled only when a category other than Unselected is chosen, the text holds 1
                // to 800 characters and no send is in progress. For example, an empty message or a
                // category left at Unselected keeps it disabled.
                AppElevatedButton(
                    text = stringResource(id = R.string.txt_send_feedback),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp),
                    enabled = category != FeedbackCategory.Unselected && feedbackText.isNotEmpty() && feedbackText.length <= maxFeedbackLength && !isSending
                ) {
                    // The click handler returns at once while the steps below run in order inside
                    // the coroutine.
                    coroutineScope.launch {
                        // A second tap before the checks below return finds isSending set and
                        // sends nothing.
                        if (isSending) return@launch
                        isSending = true
                        // The DAO is fetched on each tap from DatabaseProvider. The same DAO
                        // serves both the rate-limit query here and the log insert after a
                        // successful upload.
                        val feedbackDao =
                            DatabaseProvider.getDatabase(context).userFeedbackLogDao()
                        // Feedback sent within the last hour
                        val restrictFrom =
                            Instant.now().minusMillis(3600000L)
                                .toEpochMilli()
                        // Asks the DAO for log entries relative to the one-hour cutoff; only the
                        // size of the returned list is used.
                        val recentFeedbackList =
                            feedbackDao.getUserFeedbackLogsBySentAtRange(restrictFrom)
                        // Five or more entries block the send. With five logged sends in the last
                        // hour, a sixth tap shows the failure toast and nothing is uploaded or
                        // logged. Only successful sends are logged, so failed attempts never count
                        // toward this limit.
                        if (recentFeedbackList.size >= 5) {
                            ToastService.showToast(
                                context,
                                R.string.txt_failed_to_send_and_try_again,
                                Toast.LENGTH_LONG
                            )
                            isSending = false
                            return@launch
                        }

                        // The system connectivity service is passed to DeviceUtil.isDeviceOnline.
                        // When that check reports offline, the user gets a network toast and no
                        // upload is tried.
                        val networkManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        if (!DeviceUtil.isDeviceOnline(networkManager)) {
                            ToastService.showToast(
                                context,
                                R.string.txt_check_network_connection,
                                Toast.LENGTH_LONG
                            )
                            isSending = false
                            return@launch
                        }
                        // isSending is cleared by both early exits, so the button stays enabled
                        // when the rate limit or network check rejects the tap. From here it
                        // disables the button until the upload fails or the page is popped.
                        ToastService.showToast(
                            context,
                            R.string.txt_sending_feedback,
                            Toast.LENGTH_LONG
                        )
                        // One random id is given both to the uploaded record and to the local log
                        // entry, so the two can be matched.
                        val requestId = UUID.randomUUID().toString()
                        // A single timestamp, taken just before the upload, is reused for the log
                        // entry. The rate-limit query therefore sees the same time as the uploaded
                        // record.
                        val sentAt = Instant.now().toEpochMilli()
                        // The record carries the form values plus device details: the build model,
                        // the SDK level as a string, the app version code converted to Int, and a
                        // boolean read from the old preference file that defaults to false when
                        // the key is absent.
                        val uploadResult = FirestoreService.uploadUserFeedback(
                            UserFeedback(
                                userFeedbackId = requestId,
                                category = category,
                                content = feedbackText,
                                deviceModel = Build.MODEL,
                                osType = "android",
                                osVersion = Build.VERSION.SDK_INT.toString(),
                                versionCode = AppUtil.getVersionCode(context).toInt(),
                                migrateFromVersion1 = SharedPrefMigrationHelper.getOldDataPrefs(context)
                                    .getBoolean("isAlreadyAgreedPolicyAfter160", false),
                                sentAt = sentAt
                            )
                        )
                        // A false result means the upload failed. No log entry is written, so the
                        // attempt does not count toward the hourly limit. isSending is cleared so
                        // the user can retry with the same text and category still filled in.
                        if (!uploadResult) {
                            ToastService.showToast(
                                context,
                                R.string.txt_failed_to_send,
                                Toast.LENGTH_LONG
                            )
                            isSending = false
                            return@launch
                        }
                        // Success is reported to the user before the local log entry is written.
                        ToastService.showToast(
                            context,
                            R.string.txt_sending_completed,
                            Toast.LENGTH_LONG
                        )

                        // Each log entry is written only after a successful upload, and these
                        // entries are what the five-per-hour check above counts.
                        feedbackDao.insert(
                            UserFeedbackLog(
                                userFeedbackId = requestId,
                                category = category,
                                sentAt = sentAt
                            )
                        )
                        // Leaves the page once the log entry is stored; the remembered form state,
                        // including isSending, is dropped with the page.
                        navController.popBackStack()
                    }
                }
            }
        }
    }
}
