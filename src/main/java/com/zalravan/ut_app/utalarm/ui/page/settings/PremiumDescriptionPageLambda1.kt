package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppText_xeBIcgc
import com.zalravan.ut_app.utalarm.ui.theme.accentColor

internal object PremiumDescriptionPageLambda1 : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(it: RowScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Draws the restore-purchase label in the accent colour. Lambda 4 draws the same text, so
        // a change here may be needed there too.
        AppText_xeBIcgc(stringResource(R.string.txt_restore_purchase, composer, 0), null, accentColor, 0L, null, null, null, 0, 0, composer, 384, 506)
    }
}
