/*
 * Shows whether the system exempts the app from battery optimization and offers a way to change
 * it. The exemption flag is read from PowerManager when the page is first composed. A lifecycle
 * observer refreshes it on each ON_START, so returning from the system screen updates the page.
 * While the app is exempt, a disabled outlined button states there is no issue. Otherwise a
 * warning strip and a button to the app's details settings screen are shown.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings.accessmanager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsCard
import com.zalravan.ut_app.utalarm.ui.theme.dangerBackgroundColor

/**
 * Access manager tab for battery optimization: whether the app is exempt, and a button to the
 * app's system screen where its battery usage is set to unrestricted.
 */
@Composable
fun BatteryPage() {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
    // The first value is read directly, so the page renders correctly before any lifecycle event
    // arrives.
    var isIgnoringBatteryOptimizations by remember {
        mutableStateOf(powerManager.isIgnoringBatteryOptimizations(context.packageName))
    }
    // Keyed on the lifecycle owner, the observer is moved if the owner changes. It is removed on
    // dispose so the page leaves no observer behind.
    DisposableEffect(lifecycleOwner) {
        // Read again each time the page returns from the system settings.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // Writing the mutable state triggers recomposition, which swaps the button section
                // below.
                isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.packageName)
            }
        }
        // LifecycleRegistry replays events up to the current state to a new observer, so ON_START
        // is also delivered right away if the owner is already started.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The column scrolls because the two explanations and the warning can exceed the screen
    // height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp)
            .verticalScroll(rememberScrollState())
    ) {
        SettingsCard(
            title = stringResource(R.string.txt_about_battery_optimization),
            list = listOf {
                AppText(
                    text = stringResource(R.string.txt_battery_optimization_explanation_1),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                )
                AppText(
                    text = stringResource(R.string.txt_battery_optimization_explanation_2),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                )
                // Only this block depends on the flag. The two explanation texts are always shown.
                if (isIgnoringBatteryOptimizations) {
                    AppOutlinedButton(
                        text = stringResource(R.string.txt_no_issues_with_settings),
                        enabled = false,
                        onClick = { },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    )
                } else {
                    // Padding, then background, then padding again gives a red strip that is inset
                    // by 16dp and has its own 8dp by 4dp inner margin around the text.
                    AppText(
                        text = stringResource(R.string.txt_battery_optimization_warning),
                        color = Color.White,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .background(dangerBackgroundColor)
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    )
                    // The intent targets this package's details screen through a package: URI,
                    // where battery usage can be changed.
                    AppElevatedButton(
                        text = stringResource(R.string.txt_open_settings),
                        onClick = {
                            context.startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
                            )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                    )
                }
            }
        )
    }
}
