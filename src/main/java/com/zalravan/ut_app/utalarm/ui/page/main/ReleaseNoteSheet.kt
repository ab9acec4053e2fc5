/*
 * Shows the release notes in a full-height modal bottom sheet. On first composition it loads a
 * list of build numbers from ReleaseNoteUtil into remembered state, and the Ver.2.1.0 section is
 * shown only when that list holds 51. The OK button hides the sheet in a coroutine and then calls
 * the dismiss callback.
 */
package com.zalravan.ut_app.utalarm.ui.page.main

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppBottomSheet
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.util.ReleaseNoteUtil
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because rememberModalBottomSheetState is an experimental Material3 API.
 * onDismissRequest goes to AppBottomSheet directly and also runs after the OK button has hidden
 * the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReleaseNoteSheet(
    onDismissRequest: () -> Unit
) {
    val context = LocalContext.current
    // hide() is a suspend function and onClick is not, so the button launches it in this
    // composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded set, the sheet opens fully expanded and hide() goes straight to
    // hidden.
    val releaseNoteSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Starts empty, so the first frames show only the title and spacer until the effect below
    // assigns the loaded list.
    var targetBuildNumberList by remember {
        mutableStateOf<List<Int>>(listOf())
    }

    // The Unit key runs this once on entering composition, not on recomposition. Assigning the
    // state then triggers a recomposition.
    LaunchedEffect(Unit) {
        targetBuildNumberList = ReleaseNoteUtil.getTargetBuildNumberList(context = context)
    }

    AppBottomSheet(
        sheetState = releaseNoteSheetState,
        onDismissRequest = onDismissRequest,
        contents = listOf(
            // Content
            {
                AppText(
                    text = stringResource(id = R.string.txt_release_note),
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(16.dp))

                // 2.1.0 build: 51-.
                if(targetBuildNumberList.contains(51)) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                    ) {
                        AppText(
                            text = "Ver.2.1.0",
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                        )

                        Spacer(modifier = Modifier.height(4.dp))

                        AppText(text = stringResource(id = R.string.txt_release_note_210_1), color = Color.White)

                        AppText(text = stringResource(id = R.string.txt_release_note_210_2), color = Color.White)

                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
        )
    ) {
        // Button
        AppOutlinedButton(
            text = "OK",
            onClick = {
                coroutineScope.launch {
                    // Awaiting hide() first lets the sheet finish sliding out before the caller is
                    // told to dismiss.
                    releaseNoteSheetState.hide()
                    onDismissRequest()
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }
}
