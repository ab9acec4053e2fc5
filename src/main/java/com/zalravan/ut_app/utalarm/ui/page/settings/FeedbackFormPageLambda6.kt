package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppText_xeBIcgc

internal object FeedbackFormPageLambda6 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the changed bits report no difference and the composer allows skipping.
        // Otherwise it draws the prompt asking for feedback text.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        AppText_xeBIcgc(stringResource(R.string.txt_input_feedback, composer, 0), null, 0L, 0L, null, null, null, 0, 0, composer, 0, 510)
    }
}
