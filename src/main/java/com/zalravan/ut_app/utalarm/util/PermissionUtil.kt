package com.zalravan.ut_app.utalarm.util

import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object PermissionUtil {
    /**
     * From Android 12 (S) on, exact alarms need the "Alarms & reminders" access that the user can
     * withdraw; before that they are always allowed.
     */
    fun isScheduleExactAlarmPermissionCheckRequiredSdkVersion(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    /**
     * Below Android 12 this returns true without asking the system.
     */
    fun canScheduleExactAlarm(context: Context): Boolean {
        if (!isScheduleExactAlarmPermissionCheckRequiredSdkVersion()) return true
        // A missing AlarmManager counts as not allowed.
        return context.getSystemService(AlarmManager::class.java)?.canScheduleExactAlarms() ?: false
    }

    /**
     * From Android 13 (TIRAMISU) on, posting notifications is a runtime permission; before that
     * only the app's notification switch counts.
     */
    fun canPostNotification(context: Context): Boolean {
        // A granted permission with notifications switched off still returns false, since the
        // switch is checked after this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return false
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Audio files are read with READ_MEDIA_AUDIO from Android 13 on, with READ_EXTERNAL_STORAGE
     * before.
     */
    fun getAudioAccessPermission(): String =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_AUDIO
        else Manifest.permission.READ_EXTERNAL_STORAGE

    /**
     * Checks only the permission for the running version, so a grant of the other one does not
     * count.
     */
    fun canAccessAudioFiles(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, getAudioAccessPermission()) == PackageManager.PERMISSION_GRANTED
}
