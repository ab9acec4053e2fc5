/*
 * Shows PremiumRecommendSheet with a cached yearly price, checks that the sheet shows that price
 * spread over one day, and checks that its toggle stores the never-show flag. The price comes from
 * PlanStatusService's static cache. The test sets the cache before composing and clears it after
 * each test, so the value does not carry into other tests.
 */
package com.zalravan.ut_app.utalarm.ui.page.main

import android.app.Application
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.revenuecat.purchases.models.Price
import com.zalravan.ut_app.utalarm.service.PlanStatusService
import com.zalravan.ut_app.utalarm.sharedpref.SharedPrefs
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PremiumRecommendSheetTest {
    @get:Rule
    val compose = createComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun clearCache() {
        // The cache is static and outlives this test class, so it is reset here.
        PlanStatusService.yearlyPriceCache = null
    }

    @Test
    fun showsTheYearlyPriceADayAndStoresNeverShow() {
        // The middle argument is 23,990,000 micros, which is 23.99 in the price's currency.
        PlanStatusService.yearlyPriceCache = Price("$23.99", 23_990_000, "USD")
        compose.setContent { PremiumRecommendSheet(navController = rememberNavController(), onDismissRequest = {}) }

        // 23.99 / 365 = 0.0657…, rounded to the currency's two digits.
        compose.onNodeWithText("$0.07").assertExists()
        // The flag starts false, so the true value read afterwards can only come from the toggle.
        assertFalse(SharedPrefs.isNeverShowPremiumRecommendDialog(app))
        // The sheet's only toggleable node is scrolled into view first, because it may lie below
        // the visible part of the sheet.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        assertTrue(SharedPrefs.isNeverShowPremiumRecommendDialog(app))
    }
}
