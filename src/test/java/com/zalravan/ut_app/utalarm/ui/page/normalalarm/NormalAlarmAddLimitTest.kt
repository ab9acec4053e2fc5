package com.zalravan.ut_app.utalarm.ui.page.normalalarm

import android.os.Looper
import androidx.room.withTransaction
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.restorePurchasesWith
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import org.robolectric.Shadows.shadowOf
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.dataclass.DraftNormalAlarmData
import com.zalravan.ut_app.utalarm.room.DatabaseProvider
import com.zalravan.ut_app.utalarm.ui.model.NormalAlarmDetailListModel
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class NormalAlarmAddLimitTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var model: NormalAlarmDetailListModel

    @Before
    fun setUp() {
        // The model's first load is held back on Main; the list is what the test's own calls leave.
        Dispatchers.setMain(StandardTestDispatcher())
        DatabaseProvider::class.java.getDeclaredField("instance").apply {
            isAccessible = true
            set(DatabaseProvider, null)
        }
        model = NormalAlarmDetailListModel(app)
    }

    @After
    fun tearDown() {
        DatabaseProvider.getDatabase(app).close()
        Dispatchers.resetMain()
    }

    private fun draft(hour: Int, minute: Int, flags: Int) =
        DraftNormalAlarmData.init(app).copy(hourOfDay = hour, minute = minute, weekdayFlags = flags)

    @Test
    fun aFreeUsersTwentyFirstAlarmIsRefusedAndPremiumLiftsTheLimit() {
        val navController = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "MainPage") {
                composable("MainPage") {}
                composable("PremiumDescriptionPage") {}
                composable("NormalAlarmEditPage/{draftNormalAlarmDataEncodedJson}") {}
            }
        }
        val draftState = mutableStateOf<DraftNormalAlarmData?>(null)
        val showEditSheet = mutableStateOf(false)
        val showTimePicker = mutableStateOf(false)
        fun openDraft() = openNormalAlarmDraft(app, navController, model, draftState, showEditSheet, showTimePicker)

        runBlocking { repeat(19) { model.add(UUID.randomUUID().toString(), draft(6, it, 0)) } }
        openDraft()
        // The twentieth is still allowed: the sheet opens with a fresh draft and its time picker.
        assertTrue(draftState.value!!.isAdd && showEditSheet.value && showTimePicker.value)

        draftState.value = null
        showEditSheet.value = false
        showTimePicker.value = false
        runBlocking { model.add(UUID.randomUUID().toString(), draft(6, 19, 0)) }
        openDraft()

        assertEquals(app.getString(R.string.txt_normal_alarm_creation_limit), ShadowToast.getTextOfLatestToast())
        assertNull(draftState.value)
        assertTrue(!showEditSheet.value && !showTimePicker.value)
        assertEquals("PremiumDescriptionPage", navController.currentDestination?.route)

        // A restore with the entitlement that the test sets active makes the plan premium, and
        // the 21st alarm opens the full edit page.
        Purchases.sharedInstance.setEntitlementForTest("premium_entitlement", isActive = true)
        Purchases.sharedInstance.restorePurchasesWith(onError = {}, onSuccess = { PlanStatusService.refreshPlanStatus(app, it) })
        shadowOf(Looper.getMainLooper()).idle()
        Purchases.sharedInstance.clearEntitlementsForTest()
        openDraft()
        assertEquals("NormalAlarmEditPage/{draftNormalAlarmDataEncodedJson}", navController.currentDestination?.route)
        // Gaining premium resets the alarm details in the background: let it end before the
        // database is closed.
        Thread.sleep(300)
        runBlocking { DatabaseProvider.getDatabase(app).withTransaction {} }
    }
}
