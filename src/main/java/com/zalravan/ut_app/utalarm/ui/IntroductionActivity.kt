package com.zalravan.ut_app.utalarm.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat

/**
 * First-run setup (terms, permissions, battery optimisation); runStartupChecks opens it until the
 * setup is completed, and its last page opens MainActivity.
 */
class IntroductionActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars, so the pages must handle the insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent(content = IntroductionActivityContent.themedNavigationGraph)
    }
}
