package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.content.Context

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.dataclass.NormalAlarmDetail
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import com.zalravan.ut_app.utalarm.ui.model.SettingsViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Bundles everything the list body needs into one function object, so the lazy list receives a
 * single (LazyListScope) -> Unit whose captured values are fixed at construction.
 */
class NormalAlarmPageLazyListLambda(
    private val model: NormalAlarmDetailListModel,
    private val context: Context,
    private val settingsViewModel: SettingsViewModel,
    private val items: List<NormalAlarmDetail>,
    private val extraItems: List<NormalAlarmDetail>,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val draftState: MutableState<DraftNormalAlarmData?>,
    private val showEditSheetState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    /**
     * Each call forwards every captured value unchanged, together with the scope passed in, to
     * NormalAlarmPageItems.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        NormalAlarmPageItems(
            model,
            context,
            settingsViewModel,
            items,
            extraItems,
            coroutineScope,
            navController,
            draftState,
            showEditSheetState,
            lazyListScope
        )
    }
}
