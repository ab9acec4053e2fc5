package com.zalravan.ut_app.utalarm.ui.page.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds a single instance of the license body, reused on every composition under its fixed key.
 */
internal object `ComposableSingletons$LicensePageKt` {
    internal val lambda_1: Function3<PaddingValues, Composer, Int, Unit> =
        composableLambdaInstance(-1388156454, false, LicensePageLambda1) as Function3<PaddingValues, Composer, Int, Unit>
}
