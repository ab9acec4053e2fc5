package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp

internal object PremiumDescriptionPageLambda2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Draws a bottom-sheet drag handle 64 dp wide. The other parameters keep their defaults.
        BottomSheetDefaults.DragHandle_lgZ2HuY(null, Dp.constructor_impl(64f), 0f, null, 0L, composer, 196656, 29)
    }
}
