/*
 * Shows the Terms of Service or Privacy Policy for one version and language, and lets the user
 * switch language and, while a revision is pending, switch between the current and revised
 * versions. A keyed effect looks for the text in three places in turn: the bundled assets, then a
 * copy cached under the app's files directory, then a cloud download that is written to that
 * cache. The effect and the screen share three state values: the fetching state, the loaded text,
 * and the selected version and language. Changing the version or the language restarts the lookup.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.enumclass.FetchingState
import com.zalravan.ut_app.utalarm.enumclass.TermType
import com.zalravan.ut_app.utalarm.service.CloudStorageService
import com.zalravan.ut_app.utalarm.service.RemoteConfigService
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.icon.fluentErrorCircle24Regular
import com.zalravan.ut_app.utalarm.ui.theme.accentColor
import com.zalravan.ut_app.utalarm.ui.theme.hintColor
import com.zalravan.ut_app.utalarm.ui.theme.noticeBackgroundColor
import com.zalravan.ut_app.utalarm.util.DateUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale

@Composable
fun TermsPage(navController: NavController, termType: TermType) {
    val context = LocalContext.current
    // Version metadata comes from remote config; termType picks which set is used.
    val termVersionInfo = when (termType) {
        TermType.TOS -> RemoteConfigService.tosVersionInfo
        TermType.PP -> RemoteConfigService.ppVersionInfo
    }
    // True only while a revision is announced but not yet in force. The && short-circuits, so
    // nextAppliedAt is only unwrapped when hasUpcomingVersion is true, and it must be non-null in
    // that case.
    val isNextVersionShown =
        termVersionInfo.hasUpcomingVersion && Instant.now().toEpochMilli() < termVersionInfo.nextAppliedAt!!
    // The first language follows the device: Japanese if the default locale's language is
    // Japanese, otherwise English.
    var isJapaneseSelected by remember { mutableStateOf(Locale.getDefault().language == Locale.JAPANESE.language) }
    var termVersion by remember {
        mutableIntStateOf(
            if (isNextVersionShown || !termVersionInfo.hasUpcomingVersion) {
                termVersionInfo.currentVersion
            } else {
                termVersionInfo.nextVersion!!
            }
        )
    }
    var isTermDropdownExpanded by remember { mutableStateOf(false) }
    var termText by remember { mutableStateOf("") }
    // This starts as Completed with empty text, but the effect runs on first composition and
    // switches it to Fetching straight away.
    var termFetchingState by remember { mutableStateOf(FetchingState.Completed) }
    // Keyed on language and version, so toggling either one cancels any lookup still running and
    // starts a new one for the new file.
    LaunchedEffect(isJapaneseSelected, termVersion) {
        termFetchingState = FetchingState.Fetching
        val termName = when (termType) {
            TermType.TOS -> "tos"
            TermType.PP -> "pp"
        }
        // The same relative path is used for assets, the local cache and the cloud object. For
        // example, TOS version 4 in English gives "tos/4/tos_4_en.md".
        val fileName =
            "$termName/${termVersion}/${termName}_${termVersion}_${if (isJapaneseSelected) "ja" else "en"}.md"
        try {
            // Bundled assets win over everything else; a hit ends the effect without touching the
            // cache or the network.
            termText = context.assets.open(fileName).bufferedReader().use { it.readText() }
            termFetchingState = FetchingState.Completed
            return@LaunchedEffect
        } catch (e: IOException) {
            // Terms file is not in the asset folder.
        }
        // mkdir creates only one level, so the term folder is created before its version
        // subfolder. Both must exist before the cache file is opened for writing below, or that
        // open fails.
        var termDir = File(context.filesDir, termName)
        if (!termDir.exists()) {
            termDir.mkdir()
        }
        termDir = File(context.filesDir, "${termName}/${termVersion}")
        if (!termDir.exists()) {
            termDir.mkdir()
        }
        val termFile = File(context.filesDir, fileName)
        // A cached copy from an earlier download is used as is, with no check against the remote
        // file.
        if (termFile.exists()) {
            termText = termFile.readText()
            termFetchingState = FetchingState.Completed
            return@LaunchedEffect
        }
        val downloadedFile = CloudStorageService.downloadFile(fileName)
        // A null task or an unreadable download is reported as a failure; the Error state stays
        // until the language or version changes.
        if (downloadedFile == null) {
            termFetchingState = FetchingState.Error
        } else {
            // The downloaded text is written to disk before it is shown, so the next visit for the
            // same file reads it from the cache. It is read before the cache file is opened, so a
            // failed read leaves no empty cache file behind.
            val content = try {
                downloadedFile.readText()
            } catch (e: IOException) {
                // Returning here skips the cache write, so the next visit tries the download
                // again.
                termFetchingState = FetchingState.Error
                return@LaunchedEffect
            }
            FileOutputStream(termFile).use {
                it.write(content.toByteArray())
            }
            // The text shown is read back from the cache file just written, so the screen shows
            // what was saved.
            termText = termFile.readText()
            termFetchingState = FetchingState.Completed
        }
    }
    // The app bar title and the overflow menu depend only on termType and the language flag, not
    // on the fetch result.
    Scaffold(
        topBar = {
            AppBar(
                navController = navController,
                title = when (termType) {
                    TermType.TOS -> stringResource(R.string.txt_tos)
                    TermType.PP -> stringResource(R.string.txt_privacy_policy)
                },
                actions = {
                    Box(
                        modifier = Modifier.wrapContentSize(Alignment.TopEnd)
                    ) {
                        // The overflow button toggles the menu; dismissing the menu only closes
                        // it.
                        IconButton(onClick = {
                            isTermDropdownExpanded = !isTermDropdownExpanded
                        }) {
                            Icon(
                                Icons.Default.MoreVert,
                                contentDescription = ""
                            )
                        }
                        DropdownMenu(expanded = isTermDropdownExpanded,
                            onDismissRequest = { isTermDropdownExpanded = false },
                            modifier = Modifier.padding(horizontal = 8.dp)) {
                            // The label offers the other language. Picking it flips
                            // isJapaneseSelected, which restarts the effect and reloads the text
                            // in that language.
                            DropdownMenuItem(text = {
                                AppText(if (isJapaneseSelected) stringResource(R.string.txt_switch_english) else stringResource(
                                    R.string.txt_switch_japanese
                                )
                                )
                            }, onClick = {
                                isJapaneseSelected = !isJapaneseSelected
                                isTermDropdownExpanded = false
                            })
                        }
                    }
                })
        },
    ) {
        Column(
            modifier = Modifier
                .padding(it)
                .padding(start = 8.dp, end = 8.dp, top = 8.dp)
                .fillMaxSize()
        ) {
            // The notice only appears in the pending window from isNextVersionShown; after the
            // apply time the revised version is simply the default.
            if (isNextVersionShown) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(noticeBackgroundColor)
                        .padding(12.dp, 12.dp, 12.dp, 4.dp)
                ) {
                    AppText(
                        stringResource(R.string.txt_revised_version), color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // The message is filled with the document's display name and the revision's
                    // apply time. That time is converted with DateUtil and formatted as
                    // abbreviated month, day and year in the device locale.
                    AppText(
                        stringResource(
                            R.string.txt_revised_version_message, when (termType) {
                                TermType.TOS -> stringResource(R.string.txt_tos)
                                TermType.PP -> stringResource(R.string.txt_privacy_policy)
                            }, DateUtil.getLocalDateTime(
                                Instant.ofEpochMilli(
                                    termVersionInfo.nextAppliedAt!!
                                )
                            )
                                .format(
                                    DateTimeFormatter.ofPattern(
                                        "MMM d, yyyy", Locale.getDefault()
                                    )
                                )
                        ), color = Color.White
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Switches between the two versions. The new termVersion restarts the effect,
                    // so the other file is loaded and the progress view shows in the meantime.
                    TextButton(onClick = {
                        termVersion = if (termVersion == termVersionInfo.currentVersion) {
                            termVersionInfo.nextVersion!!
                        } else {
                            termVersionInfo.currentVersion
                        }
                    }) {
                        // The label names the version not currently shown: "show revised" while on
                        // the current version, "show current" otherwise.
                        AppText(
                            text = if (termVersion == termVersionInfo.currentVersion) {
                                stringResource(R.string.txt_show_revised_version)
                            } else {
                                stringResource(R.string.txt_show_current_version)
                            }, color = accentColor
                        )
                    }
                }
            }
            // Keeps the same gap above the content whether or not the notice is shown.
            Spacer(modifier = Modifier.height(12.dp))
            // Exactly one of the three states is drawn, and each fills the rest of the column.
            when (termFetchingState) {
                FetchingState.Fetching -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        CircularProgressIndicator()
                        Spacer(modifier = Modifier.height(12.dp))
                        AppText(stringResource(R.string.txt_fetching), color = hintColor)
                    }
                }

                // Reached when the download gives nothing or cannot be read. It stays until the
                // user switches language or version, which starts a new attempt.
                FetchingState.Error -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Icon(
                            imageVector = fluentErrorCircle24Regular,
                            contentDescription = "",
                            modifier = Modifier.size(48.dp),
                            tint = hintColor
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                        AppText(stringResource(R.string.txt_failed_fetch), color = hintColor)
                    }
                }

                // The loaded text, markdown file contents included, is passed as is to AppText
                // inside a scrolling column, so long documents can be scrolled.
                FetchingState.Completed -> {
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState())
                    ) {
                        AppText(text = termText)
                    }
                }
            }
        }
    }
}
