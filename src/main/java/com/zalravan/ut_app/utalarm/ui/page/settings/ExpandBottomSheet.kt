package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api

// Expand a [bottomSheetScaffoldState]'s sheet.
// suspend: Suspends the current coroutine until the sheet has been expanded.
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun expandBottomSheet(bottomSheetScaffoldState: BottomSheetScaffoldState) {
    // expand() animates the sheet, so this must run in a coroutine scope that outlives the call;
    // cancelling it stops the expansion.
    bottomSheetScaffoldState.bottomSheetState.expand()
}
