package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding_qDBjuR0
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.zalravan.ut_app.utalarm.ui.component.app.AppText_xeBIcgc

internal object LicensePageLambda1 : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(it: PaddingValues, composer: Composer, changed: Int) {
        // Uses the 0x51 mask rather than 0xb because this lambda also receives a padding argument.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The incoming padding is ignored. Fixed insets of 16, 8, 16 and 16 dp (start, top, end,
        // bottom) are applied instead.
        AppText_xeBIcgc(
            "- Alarm1, Alarm2, Alarm3\n  - Copyright 2015 OtoLogic\n- Rotary phone\n  - Copyright 2018 OtoLogic",
            Modifier.padding_qDBjuR0(Dp.constructor_impl(16f), Dp.constructor_impl(8f), Dp.constructor_impl(16f), Dp.constructor_impl(16f)),
            0L, 0L, null, null, null, 0, 0, composer, 0, 508
        )
    }
}
