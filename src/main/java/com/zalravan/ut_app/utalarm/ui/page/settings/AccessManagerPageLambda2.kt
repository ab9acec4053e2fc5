package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import com.zalravan.ut_app.utalarm.ui.page.settings.accessmanager.BatteryPage
import com.zalravan.ut_app.utalarm.ui.page.settings.accessmanager.PermissionPage

/**
 * Pager page content. Index 0 shows the permission page and index 1 shows the battery page.
 */
internal object AccessManagerPageLambda2 : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changed: Int) {
        when (page) {
            0 -> {
                composer.startReplaceGroup(-531954580)
                PermissionPage(composer, 0)
                composer.endReplaceGroup()
            }
            1 -> {
                composer.startReplaceGroup(-531952375)
                BatteryPage(composer, 0)
                composer.endReplaceGroup()
            }
            else -> {
                // Any other index still opens and closes an empty group, so an out-of-range page
                // renders blank instead of failing.
                composer.startReplaceGroup(689375910)
                composer.endReplaceGroup()
            }
        }
    }
}
