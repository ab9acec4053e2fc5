package com.zalravan.ut_app.utalarm.ui

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.service.ToastService

object NotificationUtils {
    /**
     * Tells the user to allow notifications, with a short haptic tick when withHaptics is true.
     */
    fun howToAllowNotificationsHaptics(context: Context, withHaptics: Boolean) {
        ToastService.showToast(context, R.string.txt_allow_post_notification_permission, Toast.LENGTH_LONG)
        if (withHaptics) {
            // A 50 ms tick at default amplitude. If the system gives no Vibrator, only the toast
            // is shown.
            context.getSystemService(Vibrator::class.java)
                ?.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
