package com.zalravan.ut_app.utalarm.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.service.AlarmDismissService
import com.zalravan.ut_app.utalarm.util.ConstantUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// dismisses the alarm of the registration whose id arrives in the intent
class DismissBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra gives -1, which matches no registration.
        val registrationIntId = intent.getIntExtra(ConstantUtil.registrationIntIdExtraName, -1)
        val registrationDao = DatabaseProvider.getDatabase(context).registrationDao()

        // goAsync keeps the broadcast alive until the coroutine below has finished.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.Main).launch {
            val registration = registrationDao.getRegistrationById(registrationIntId.toLong()) ?: return@launch
            // An id that matches no registration has nothing to dismiss.
            AlarmDismissService.stopServiceAndDismissAlarm(context, registration, true)
        }.invokeOnCompletion { pendingResult.finish() }
    }
}
