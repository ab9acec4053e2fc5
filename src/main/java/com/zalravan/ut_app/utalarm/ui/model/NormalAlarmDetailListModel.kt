/*
 * Keeps a Compose state list of normal alarm details in step with the database. Each change is
 * written through AlarmDetailService or the DAO, and then the whole list is reloaded into the
 * state, so the UI sees a fresh query result rather than a patched copy. The first load runs
 * asynchronously at construction, so the list is empty until it finishes.
 */
package com.zalravan.ut_app.utalarm.ui.model

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.room.dao.NormalAlarmDao
import com.zalravan.ut_app.utalarm.service.AlarmDetailService
import javax.inject.Inject
import kotlinx.coroutines.launch

class NormalAlarmDetailListModel @Inject constructor(private val application: Application) : AndroidViewModel(application) {
    private val _state = mutableStateOf<List<NormalAlarmDetail>>(emptyList())
    /**
     * Hands out the backing MutableState itself, so callers can also assign to it directly.
     */
    val state: MutableState<List<NormalAlarmDetail>> get() = _state
    private val normalAlarmDao: NormalAlarmDao = DatabaseProvider.getDatabase(application).normalAlarmDao()

    //ここでlistのやつを初期化

    init {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared;
        // reInit repeats the load on demand.
        this.viewModelScope.launch {
            init()
        }
    }

    private suspend fun init() {
        _state.value = AlarmDetailService.getAllNormalAlarmDetail(application)
    }

    suspend fun reInit() {
        this.init()
    }

    suspend fun add(
        uuid: String,
        draftNormalAlarmData: DraftNormalAlarmData
    ) {
        AlarmDetailService.insertNormalAlarmDetail(application, uuid, draftNormalAlarmData)
        _state.value = AlarmDetailService.getAllNormalAlarmDetail(application)
    }

    suspend fun editEnabled(id: Long, enabled: Boolean) {
        normalAlarmDao.updateEnabledById(enabled, id)
        _state.value = AlarmDetailService.getAllNormalAlarmDetail(application)
    }

    suspend fun editEditableItems(draftNormalAlarmData: DraftNormalAlarmData) {
        AlarmDetailService.updateNormalAlarmDetail(application, draftNormalAlarmData)
        _state.value = AlarmDetailService.getAllNormalAlarmDetail(application)
    }

    suspend fun delete(id: Long) {
        AlarmDetailService.deleteNormalAlarmWithDetail(application, id)
        _state.value = AlarmDetailService.getAllNormalAlarmDetail(application)
    }

    //アラームが20個を超えているとき、有効なアラームは残し、無効なアラームを古いものから削除して20個以内に収める
    suspend fun deleteToFitFreePlanLimit() {
        // The check reads the cached list, so if the first load has not finished the size is 0 and
        // nothing is removed.
        if (_state.value.size <= 20) {
            return
        } else {
            val database = DatabaseProvider.getDatabase(application)
            database.withTransaction {
                //has to be done in the same transaction
                val dao = database.normalAlarmDao()
                val enabledNormalAlarms = dao.getAll().filter { it.enabled }
                val disabledNormalAlarms = dao.getAll().filter { !it.enabled }
                val normalAlarmsToBeDeleted =
                    if (enabledNormalAlarms.size >= 20) {
                        // With 20 or more enabled alarms, every disabled one goes and the enabled
                        // ones stay, even past 20.
                        disabledNormalAlarms
                    } else {
                        // Sorting disabled alarms newest first and dropping that many keeps the
                        // newest ones. For example, 15 enabled and 10 disabled keeps 5 and deletes
                        // the 5 oldest, leaving 20.
                        val numberOfNormalAlarmsToBeDeleted = 20 - enabledNormalAlarms.size
                        disabledNormalAlarms.sortedByDescending { it.createdAt }
                            .drop(numberOfNormalAlarmsToBeDeleted)
                    }
                for (normalAlarm in normalAlarmsToBeDeleted) {
                    AlarmDetailService.deleteNormalAlarmWithDetail(application, normalAlarm.id)
                }
                _state.value = AlarmDetailService.getAllNormalAlarmDetail(application)
            }
        }
    }
}
