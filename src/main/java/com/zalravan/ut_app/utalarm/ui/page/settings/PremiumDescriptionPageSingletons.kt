package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds four separate instances even though lambdas 1 and 4 draw identical text. Each keeps its
 * own key so the places using them stay distinct groups.
 */
internal object `ComposableSingletons$PremiumDescriptionPageKt` {
    internal val lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(1761092241, false, PremiumDescriptionPageLambda1) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1707794367, false, PremiumDescriptionPageLambda2) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(586185346, false, PremiumDescriptionPageLambda3) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_4: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(-609203571, false, PremiumDescriptionPageLambda4) as Function3<RowScope, Composer, Int, Unit>
}
