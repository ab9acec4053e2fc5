package com.zalravan.ut_app.utalarm.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.Registration
import com.zalravan.ut_app.utalarm.service.AlarmSnoozeService
import com.zalravan.ut_app.utalarm.util.ConstantUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Receives the snooze action for one registration, loads it from Room and hands it to
 * AlarmSnoozeService, which also clears the notification.
 */
class SnoozeBroadcastReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context, intent: Intent) {
		// 取得 intent 傳來的 extra：registration_int_id
		val registrationId = intent.getIntExtra(ConstantUtil.registrationIntIdExtraName, -1)
		// 取得 Dao 物件
		val dao = DatabaseProvider.getDatabase(context).registrationDao()
		// goAsync keeps the broadcast alive until the coroutine below has finished.
		val pendingResult = goAsync()
		// 建立在主執行緒執行的 CoroutineScope
		CoroutineScope(Dispatchers.Main).launch {
			// A missing extra gives -1, which matches no registration, so nothing is snoozed.
			val registration: Registration = dao.getRegistrationById(registrationId.toLong()) ?: return@launch
			// Runs after onReceive has returned, because launch does not block the receiver.
			AlarmSnoozeService.stopServiceAndSnoozeAlarm(context, registration, finishAlarmNotificationActivity = true)
		}.invokeOnCompletion { pendingResult.finish() }
	}
}
