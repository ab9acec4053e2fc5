package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the two bodies under distinct keys so the runtime never confuses their groups.
 */
internal object `ComposableSingletons$PriorToUsePageKt` {
    internal val lambda_1: Function3<PaddingValues, Composer, Int, Unit> =
        composableLambdaInstance(-1201032391, false, PriorToUsePageLambda1) as Function3<PaddingValues, Composer, Int, Unit>

    internal val lambda_2: Function3<PaddingValues, Composer, Int, Unit> =
        composableLambdaInstance(1475979568, false, PriorToUsePageLambda2) as Function3<PaddingValues, Composer, Int, Unit>
}
