/*
 * Opens the sound-type sheet by setting its visibility flag to true.
 */
package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import androidx.compose.runtime.MutableState

suspend fun showSoundSheetAction(showSoundTypeSelectSheet: MutableState<Boolean>) {
  showSoundTypeSelectSheet.value = true
}
