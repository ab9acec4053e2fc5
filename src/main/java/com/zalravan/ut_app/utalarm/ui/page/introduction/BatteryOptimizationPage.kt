/*
 * Explains why the battery optimisation exemption matters and sends the user to the system
 * settings to grant it. A lifecycle observer re-reads PowerManager on each ON_START, so the page's
 * flag turns true once the user comes back with the exemption granted. That flag swaps the
 * settings button for a disabled Completed button, hides the warning and changes the start
 * button's label. The start button marks the setup as complete in SharedPrefs, launches the
 * launcher activity in a cleared task and finishes this activity.
 */
package com.zalravan.ut_app.utalarm.ui.page.introduction

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import com.zalravan.ut_app.utalarm.ui.component.app.AppBar
import com.zalravan.ut_app.utalarm.ui.component.app.AppElevatedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppOutlinedButton
import com.zalravan.ut_app.utalarm.ui.component.app.AppText
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsCard

/**
 * Last page of the introduction: asks to exempt the app from battery optimisation, then completes
 * the initial setup and opens the app's start, MainActivity.
 */
@Composable
fun BatteryOptimizationPage(navController: NavController) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts false, so the first frame shows the layout for a missing exemption until the first
    // ON_START sets the real value.
    var isIgnoringBatteryOptimizations by remember { mutableStateOf(false) }
    // Keyed on lifecycleOwner. An observer added while the lifecycle is already started still
    // receives ON_START, so the check also runs once on entry.
    DisposableEffect(lifecycleOwner) {
        // Re-checked on each return from the system settings screen, like RequiredPermissionPage.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                // Looked up on each event. isIgnoringBatteryOptimizations takes this package's
                // name and reports whether the app is exempt.
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(context.packageName)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops events from writing to the state of a composition
        // that has left.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    Scaffold(
        topBar = {
            AppBar(
                navController = navController,
                title = stringResource(id = R.string.txt_about_battery_optimization),
                false
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
        ) {
            // weight(1f) gives the scrolling explanation all the height left over after the
            // warning and the start button, which stay at the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                AppText(
                    text = stringResource(id = R.string.txt_battery_optimization_explanation_1)
                )
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                SettingsCard(
                    title = stringResource(id = R.string.txt_battery),
                    list = listOf {
                        AppText(
                            text = stringResource(id = R.string.txt_battery_optimization_explanation_2),
                            modifier = Modifier.padding(
                                start = 16.dp,
                                end = 16.dp,
                                bottom = 8.dp
                            )
                        )
                        // Once the app is exempt, the action becomes a disabled outlined Completed
                        // button with an empty click handler.
                        if (isIgnoringBatteryOptimizations) {
                            AppOutlinedButton(
                                text = stringResource(id = R.string.txt_completed),
                                enabled = false,
                                onClick = { },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 12.dp,
                                    )
                            )
                        } else {
                            // Opens the system's battery optimisation settings list. No result
                            // comes back, so the ON_START check picks up any change when the user
                            // returns.
                            AppElevatedButton(
                                text = stringResource(id = R.string.txt_open_settings),
                                onClick = {
                                    context.startActivity(
                                        Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                                    )
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 12.dp,
                                    )
                            )
                        }
                    }
                )
            }
            // The warning and its spacer show only while the exemption is missing.
            if (!isIgnoringBatteryOptimizations) {
                AppText(
                    text = stringResource(id = R.string.txt_battery_optimization_warning)
                )
                Spacer(
                    modifier = Modifier.height(8.dp)
                )
            }
            // The setup counts as completed from here on; the user may start without the exemption.
            AppElevatedButton(
                modifier = Modifier.fillMaxWidth(),
                text = if (isIgnoringBatteryOptimizations) {
                    // Only the label depends on the exemption. Both labels share the same click
                    // handler.
                    stringResource(id = R.string.txt_get_started)
                } else {
                    stringResource(id = R.string.txt_start_as_is)
                },
                onClick = {
                    SharedPrefs.setInitialSetupCompleted(context, true)
                    // The app's launcher activity (MainActivity) starts in a fresh task, so Back
                    // cannot return to the introduction.
                    context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                        // getLaunchIntentForPackage may return null. In that case no activity
                        // starts, but this one is still finished when the context is an Activity.
                        context.startActivity(
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                    }
                    (context as? Activity)?.finish()
                }
            )
        }
    }
}
