package com.zalravan.ut_app.utalarm.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.service.AlarmDismissService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// dismisses the alarm of the registration whose id arrives in the intent
class DismissBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra gives -1, which is still looked up as id -1 and passed on to dismissal.
        val registrationIntId = intent.getIntExtra("registration_int_id", -1)
        val registrationDao = DatabaseProvider.getDatabase(context).registrationDao()

        CoroutineScope(Dispatchers.Main).launch {
            val registration = registrationDao.getRegistrationById(registrationIntId.toLong())
            // Dismissal is handed the result of the lookup as it stands, whether or not the id
            // matched a registration.
            AlarmDismissService.stopServiceAndDismissAlarm(context, registration, true)
        }
    }
}
