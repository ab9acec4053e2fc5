/*
 * Shows the four explanatory lines for the case where no earphone is connected, in order, then an
 * 8 dp gap.
 */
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
 * There is no container of its own, so the lines go straight into the caller's layout, which
 * decides how they are arranged.
 */
@Composable
internal fun WhenEarphoneNotConnected() {
    AppPriorToUseText(stringResource(R.string.txt_when_earphone_not_connected_1))
    AppPriorToUseText(stringResource(R.string.txt_when_earphone_not_connected_2))
    AppPriorToUseText(stringResource(R.string.txt_when_earphone_not_connected_3))
    AppPriorToUseText(stringResource(R.string.txt_when_earphone_not_connected_4))
    // The trailing gap separates this block from whatever the caller places next.
    Spacer(Modifier.height(8.dp))
}
