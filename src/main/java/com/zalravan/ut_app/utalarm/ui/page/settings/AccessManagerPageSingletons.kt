package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds each lambda once so recompositions reuse the same instance. The integer keys identify the
 * groups and must stay unique and unchanged.
 */
internal object `ComposableSingletons$AccessManagerPageKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(977967561, false, AccessManagerPageLambda1) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function4<PagerScope, Int, Composer, Int, Unit> =
        composableLambdaInstance(-583350828, false, AccessManagerPageLambda2) as Function4<PagerScope, Int, Composer, Int, Unit>
}
