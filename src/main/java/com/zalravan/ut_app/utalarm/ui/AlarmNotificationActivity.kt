/*
 * Shows the alarm notification page full-screen and keeps the screen on while the activity is
 * visible. It closes itself when the app sends a local broadcast with the action
 * "FINISH_ALARM_NOTIFICATION_ACTIVITY", and opens MainActivity only if the user's storage is
 * unlocked. Ads are initialised only for users without premium access. The broadcast receiver is
 * registered in onCreate and unregistered in onDestroy, so those two calls must stay paired.
 */
package com.zalravan.ut_app.utalarm.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.UserManager
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zalravan.ut_app.utalarm.service.AdMobService
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.ui.model.CurrentTimeModel
import com.zalravan.ut_app.utalarm.ui.page.AlarmNotificationPage
import com.zalravan.ut_app.utalarm.ui.theme.AppTheme
import com.zalravan.ut_app.utalarm.ui.theme.backgroundColor

class AlarmNotificationActivity : ComponentActivity() {
    private lateinit var broadcastReceiver: BroadcastReceiver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars, edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            AppTheme(backgroundColor = backgroundColor) {
                val currentTimeModel = viewModel<CurrentTimeModel>()
                AlarmNotificationPage(currentTimeModel = currentTimeModel)
            }
        }
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "FINISH_ALARM_NOTIFICATION_ACTIVITY" -> {
                        finishAndLaunchMainActivity()
                    }
                }
            }
        }
        // From API 33 the export flag can be passed, and RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps out of this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                broadcastReceiver,
                IntentFilter("FINISH_ALARM_NOTIFICATION_ACTIVITY"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                broadcastReceiver,
                IntentFilter("FINISH_ALARM_NOTIFICATION_ACTIVITY")
            )
        }
        if (!PlanStatusService.hasPremiumAccess(this)) {
            AdMobService.initSdkWithConsent(this)
        }
    }

    internal fun finishAndLaunchMainActivity() {
        val userManager = getSystemService(Context.USER_SERVICE) as UserManager
        // Before the first unlock after a reboot, isUserUnlocked is false, so MainActivity is not
        // started, but this activity still finishes.
        if (userManager.isUserUnlocked) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart and cleared in onStop, so the screen stays awake only while the alarm
        // page is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lateinit receiver is always assigned in onCreate before it is registered, so it is
        // initialised here.
        unregisterReceiver(broadcastReceiver)
    }
}
