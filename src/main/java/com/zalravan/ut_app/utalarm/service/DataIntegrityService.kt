/*
 * Runs consistency checks over the local Room database, with check as the entry point for a single
 * pass. That pass gathers the id of every stored normal alarm and loads registrations of the
 * Normal type that are Active or ServiceRunning. It then asks ScheduleService to cancel each
 * registration whose alarm id is absent from the stored alarms.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.DatabaseProvider

object DataIntegrityService {

    suspend fun check(context: Context) {
        checkNonExistNormalAlarmRegistration(context)
    }

    // Cancels active registrations whose normal alarm no longer exists
    private suspend fun checkNonExistNormalAlarmRegistration(context: Context) {
        val registrationDao = DatabaseProvider.getDatabase(context).registrationDao()
        val normalAlarmDao = DatabaseProvider.getDatabase(context).normalAlarmDao()

        val normalAlarms = normalAlarmDao.getAll()
        val normalAlarmIds = normalAlarms.map { it.id }
        val normalAlarmType = AlarmType.Normal
        val registeredStatus = listOf(RegistrationStatus.Active, RegistrationStatus.ServiceRunning)
        val normalAlarmRegistrations = registrationDao.getRegistrationsByAlarmTypeAndStatuses(normalAlarmType, registeredStatus)

        // For example, stored alarm ids [1, 2] and registrations for alarms 2 and 5 leave only the
        // registration for 5 to cancel.
        val nonExistNormalAlarmRegistrations = normalAlarmRegistrations.filter {
            !normalAlarmIds.contains(it.alarmId)
        }

        nonExistNormalAlarmRegistrations.forEach { registration ->
            ScheduleService.cancelNormalAlarm(context, registration.alarmId)
        }
    }
}
