package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppPriorToUseText

/**
 * Body for the device-off case: one line of text, then an 8 dp gap.
 */
@Composable
internal fun WhenDeviceOff() {
    AppPriorToUseText(stringResource(R.string.txt_when_device_off_1))
    // The trailing gap separates this block from whatever the caller places after it.
    Spacer(Modifier.height(8.dp))
}
