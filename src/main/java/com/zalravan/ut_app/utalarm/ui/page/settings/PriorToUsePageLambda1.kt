package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height_3ABfNKs
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppPriorToUseText
import androidx.compose.ui.unit.Dp

internal object PriorToUsePageLambda1 : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(it: PaddingValues, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Body for the device-off case: one line of text, then an 8 dp gap. The padding argument
        // is not applied here.
        AppPriorToUseText(stringResource(R.string.txt_when_device_off_1, composer, 0), composer, 0)
        Spacer(Modifier.height_3ABfNKs(Dp.constructor_impl(8f)), composer, 6)
    }
}
