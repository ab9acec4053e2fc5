package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one wrapped lambda per feedback-form label. Each key passed to composableLambdaInstance
 * must stay distinct, because the runtime uses it to match groups between compositions. Reusing a
 * key would confuse which group is which.
 */
internal object `ComposableSingletons$FeedbackFormPageKt` {
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-687262777, false, FeedbackFormPageLambda1) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-379095056, false, FeedbackFormPageLambda2) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1002065231, false, FeedbackFormPageLambda3) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1911741778, false, FeedbackFormPageLambda4) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-530581491, false, FeedbackFormPageLambda5) as Function2<Composer, Int, Unit>

    internal val lambda_6: Function2<Composer, Int, Unit> =
        composableLambdaInstance(784808262, false, FeedbackFormPageLambda6) as Function2<Composer, Int, Unit>
}
