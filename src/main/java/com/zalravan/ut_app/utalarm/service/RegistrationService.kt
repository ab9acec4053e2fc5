/*
 * Stores alarm registrations in the Room database and changes their status, for both countdown and
 * normal alarms. Each method gets the database from DatabaseProvider and then works through
 * registrationDao. Activation inserts an Active row and reads it back. Cancellation finds rows
 * that are Active or ServiceRunning and marks each one Cancelled. The getters pick one row from a
 * status query. Every method is a suspend function, so callers must run it inside a coroutine.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context
import com.zalravan.ut_app.utalarm.enumclass.AlarmType
import com.zalravan.ut_app.utalarm.enumclass.RegistrationStatus
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.entity.Registration

object RegistrationService {
    /**
     * The id returned by insert is used to reload the stored row. Because of the !!, a missing row
     * throws NullPointerException rather than returning null. alarmId is 0 here, so the row points
     * to no particular stored alarm.
     */
    suspend fun activateCountdownAlarm(context: Context, unixTime: Long, snoozeCount: Int): Registration {
        val db = DatabaseProvider.getDatabase(context)
        val registrationDao = db.registrationDao()

        // データの登録
        val registration = Registration(
            id = 0,
            alarmId = 0,
            alarmType = AlarmType.Countdown,
            status = RegistrationStatus.Active,
            unixTime = unixTime,
            snoozeCount = snoozeCount
        )

        val registrationId = registrationDao.insert(registration)
        return registrationDao.getRegistrationById(registrationId)!!
    }

    // 有効な登録済みのカウントダウンアラームを解除する
    suspend fun cancelAllCountdownAlarm(context: Context): List<Long> {
        val db = DatabaseProvider.getDatabase(context)
        val registrationDao = db.registrationDao()

        // 有効な登録済みのカウントダウンアラームを解除する
        val cancelRegistrationList = registrationDao.getRegistrationsByAlarmTypeAndStatuses(
            AlarmType.Countdown, listOf(
                RegistrationStatus.Active, RegistrationStatus.ServiceRunning
            )
        )
        // Rows are updated one at a time. If no row matches, nothing is updated and an empty list
        // is returned.
        cancelRegistrationList.forEach { registration ->
            registrationDao.updateStatus(registration.id, RegistrationStatus.Cancelled)
        }

        // キャンセルした登録IDのリストを返す
        return cancelRegistrationList.map {
                registration -> registration.id
        }
    }

    // 1件のみ有効なカウントダウンアラームの登録情報を取得する
    suspend fun getSingleDisplayCountdownRegistration(context: Context): Registration? {
        val db = DatabaseProvider.getDatabase(context)
        val registrationDao = db.registrationDao()

        // 有効な登録済みのカウントダウンアラームを取得する
        val registrationList = registrationDao.getRegistrationsByAlarmTypeAndStatuses(
            AlarmType.Countdown, listOf(
                RegistrationStatus.Active, RegistrationStatus.ServiceRunning
            )
        )

        // Both zero matches and more than one match return null. A registration comes back only
        // when exactly one countdown is Active or ServiceRunning.
        if (registrationList.size == 1) {
            // 有効なカウントダウンアラームが1件だけだったら、カウントダウンの情報として取り出す
            return registrationList.single()
        }
        return null
    }

    /**
     * Works the same way as activateCountdownAlarm, but the row carries normalAlarmId and the
     * Normal type, which are the fields cancelNormalAlarm filters on.
     */
    suspend fun activateNormalAlarm(context: Context, normalAlarmId: Long, unixTime: Long, snoozeCount: Int): Registration {
        val db = DatabaseProvider.getDatabase(context)
        val registrationDao = db.registrationDao()

        // データの登録
        val registration = Registration(
            id = 0,
            alarmId = normalAlarmId,
            alarmType = AlarmType.Normal,
            status = RegistrationStatus.Active,
            unixTime = unixTime,
            snoozeCount = snoozeCount
        )

        val registrationId = registrationDao.insert(registration)
        return registrationDao.getRegistrationById(registrationId)!!
    }

    // 有効な登録済みの通常アラームを解除する
    suspend fun cancelNormalAlarm(context: Context, normalAlarmId: Long): List<Long> {
        val db = DatabaseProvider.getDatabase(context)
        val registrationDao = db.registrationDao()

        // 指定した通常アラームの有効な登録を解除する
        val cancelRegistrationList = registrationDao.getRegistrationsByAlarmIdAndAlarmTypeAndStatuses(
            normalAlarmId, AlarmType.Normal, listOf(
                RegistrationStatus.Active, RegistrationStatus.ServiceRunning
            )
        )
        // Only rows with the given normalAlarmId are cancelled. Other normal alarms and all
        // countdown rows keep their status.
        cancelRegistrationList.forEach { registration ->
            registrationDao.updateStatus(registration.id, RegistrationStatus.Cancelled)
        }

        // キャンセルした登録IDのリストを返す
        return cancelRegistrationList.map {
                registration -> registration.id
        }
    }

    // アラーム時刻が最新の処理中のServiceからアラーム情報を取得する
    suspend fun getServiceRunningRegistration(context: Context): Registration? {
        val db = DatabaseProvider.getDatabase(context)
        val registrationDao = db.registrationDao()

        // Searches ServiceRunning rows of every alarm type and returns the one with the largest
        // unixTime. An empty result gives null. When times are equal, maxByOrNull keeps the first
        // such row in query order.
        return registrationDao.getRegistrationsByStatus(RegistrationStatus.ServiceRunning).maxByOrNull { registration ->
            registration.unixTime
        }
    }
}
