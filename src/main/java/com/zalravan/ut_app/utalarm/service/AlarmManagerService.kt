package com.zalravan.ut_app.utalarm.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.zalravan.ut_app.utalarm.broadcastreceiver.AlarmBroadcastReceiver
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.ui.MainActivity
import com.zalravan.ut_app.utalarm.util.ConstantUtil

/**
 * Sets and cancels the alarm clocks in AlarmManager. The request code of each alarm is its
 * registration id; registration ids start above 100000, so they never meet the request codes of the
 * old version's alarms.
 */
object AlarmManagerService {

    fun setAlarmClock(context: Context, registration: Registration) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The registration id narrowed to Int is the request code. cancel(Long) narrows the same
        // way, so both reach the same PendingIntent.
        val requestCode = registration.id.toInt()

        // The alarm clock icon of the system opens the app's main page.
        val showIntent = PendingIntent.getActivity(
            context,
            requestCode,
            Intent(context, MainActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmClockInfo = AlarmManager.AlarmClockInfo(registration.unixTime, showIntent)

        alarmManager.setAlarmClock(
            alarmClockInfo,
            getOperationPendingIntent(context, requestCode, PendingIntent.FLAG_UPDATE_CURRENT)!!
        )
    }

    fun cancel(context: Context, id: Long) {
        cancel(context, id.toInt())
    }

    fun cancel(context: Context, requestCode: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // FLAG_NO_CREATE gives null when no alarm was set with this request code.
        val operation = getOperationPendingIntent(context, requestCode, PendingIntent.FLAG_NO_CREATE) ?: return
        alarmManager.cancel(operation)
        // Cancelling the PendingIntent as well makes later FLAG_NO_CREATE lookups return null.
        operation.cancel()
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun cancelAll(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Needs Android 14 or later. This removes every alarm the app has set.
        alarmManager.cancelAll()
    }

    private fun getOperationPendingIntent(context: Context, requestCode: Int, flag: Int): PendingIntent? {
        val intent = Intent(context, AlarmBroadcastReceiver::class.java)
        // PendingIntent matching ignores extras, so alarms are told apart only by request code.
        intent.putExtra(ConstantUtil.registrationIntIdExtraName, requestCode)
        return PendingIntent.getBroadcast(context, requestCode, intent, flag or PendingIntent.FLAG_IMMUTABLE)
    }
}
