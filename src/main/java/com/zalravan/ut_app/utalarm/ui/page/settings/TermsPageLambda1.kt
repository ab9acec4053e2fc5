package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.material3.Icon_ww6aTOc
import androidx.compose.runtime.Composer
import com.zalravan.ut_app.utalarm.ui.icon.fluentTranslateAuto24Regular

internal object TermsPageLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Shows the translate icon with an empty description, so it has no accessibility label.
        Icon_ww6aTOc(fluentTranslateAuto24Regular, "", null, 0L, composer, 48, 12)
    }
}
