package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.runtime.Composer

/**
 * Content for a slot that shows nothing. It is held as a singleton, so every composition gets the
 * same instance.
 */
internal object AccessManagerPageLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Emits no content; only honours a skip request from the composer.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
