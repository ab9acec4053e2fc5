package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.material3.Icon_ww6aTOc
import androidx.compose.runtime.Composer
import com.zalravan.ut_app.utalarm.ui.icon.fluentArrowCircleRight24Regular

internal object PremiumPreviewPageLambda2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Shows a right arrow icon with an empty description, so accessibility services get no
        // label for it.
        Icon_ww6aTOc(fluentArrowCircleRight24Regular, "", null, 0L, composer, 48, 12)
    }
}
