package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds both arrow icons as single instances with fixed keys, reused across recompositions.
 */
internal object `ComposableSingletons$PremiumPreviewPageKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(305640410, false, PremiumPreviewPageLambda1) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-2100916079, false, PremiumPreviewPageLambda2) as Function2<Composer, Int, Unit>
}
