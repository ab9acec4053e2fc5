package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds a single instance of the icon under a fixed key.
 */
internal object `ComposableSingletons$TermsPageKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1590658907, false, TermsPageLambda1) as Function2<Composer, Int, Unit>
}
