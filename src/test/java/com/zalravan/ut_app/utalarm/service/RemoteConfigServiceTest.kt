/*
 * Checks RemoteConfigService's app-version rules, first on its default values and then on values
 * activated from a remote_config.json written into the files directory before fetchAndActivate.
 * Between checks, the installed version code is changed through Robolectric's package manager, so
 * one activation is judged against several app versions.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Firebase
import com.google.firebase.initialize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RemoteConfigServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        Firebase.initialize(context = context)
    }

    private fun installVersionCode(versionCode: Long) {
        // Edits the package info that the shadow package manager returns, so later version reads
        // by the service see this code without reinstalling.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).longVersionCode = versionCode
    }

    @Test
    fun rulesOnTheDefaults() {
        // No config file is written in this test, so the checks below run on the defaults.
        RemoteConfigService.fetchAndActivate(context)

        installVersionCode(84)
        assertFalse(RemoteConfigService.isRequiresNotifyUpdate(context))
        assertFalse(RemoteConfigService.isRequiresForceUpdate(context))
        // Purchases stay forbidden up to and including version 84.
        assertTrue(RemoteConfigService.isForbiddenPurchaseAppVersion(context))
        installVersionCode(85)
        assertFalse(RemoteConfigService.isForbiddenPurchaseAppVersion(context))
        assertFalse(RemoteConfigService.getPurchaseEnabled())
        // The default terms-of-service version is 4.
        assertEquals(4, RemoteConfigService.tosVersionInfo.currentVersion)
    }

    @Test
    fun rulesOnActivatedValues() {
        // The notice starts at 90, and force update applies only to the listed versions 88 and 92.
        // The terms info is itself a JSON string nested inside the config.
        File(context.filesDir, "remote_config.json").writeText(
            """{"startNotifyUpdateVersion": 90, "specificForceUpdateVersion": "88,92",
               "startPurchaseForbiddenVersion": 0, "specificPurchaseForbiddenVersion": "92",
               "purchaseEnabled": true, "tosVersionInfo": "{\"currentVersion\":5}"}"""
        )
        RemoteConfigService.fetchAndActivate(context)

        installVersionCode(90)
        // At 90 the notify rule matches, and 90 is not in the force list.
        assertTrue(RemoteConfigService.isRequiresNotifyUpdate(context))
        assertFalse(RemoteConfigService.isRequiresForceUpdate(context))
        assertFalse(RemoteConfigService.isForbiddenPurchaseAppVersion(context))
        installVersionCode(92)
        // At 92 the force rule matches and the notice check reports false, so a forced version
        // does not also get the notice. Purchases are forbidden too, because 92 is listed.
        assertFalse(RemoteConfigService.isRequiresNotifyUpdate(context))
        assertTrue(RemoteConfigService.isRequiresForceUpdate(context))
        assertTrue(RemoteConfigService.isForbiddenPurchaseAppVersion(context))
        assertTrue(RemoteConfigService.getPurchaseEnabled())
        assertEquals(5, RemoteConfigService.tosVersionInfo.currentVersion)
    }
}
