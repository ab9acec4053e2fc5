/*
 * Renders the about group of the settings screen as four SettingsItem rows: the app version, two
 * rows that pass a route name to NavigationUtil.navigate with the NavController given at
 * construction, and one that opens a Play Store developer page through an ACTION_VIEW intent.
 * Titles come from string resources, so they follow the current locale. The version text and the
 * click handlers are rebuilt on each recomposition.
 */
package com.zalravan.ut_app.utalarm.ui.page.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.zalravan.ut_app.utalarm.R
import com.zalravan.ut_app.utalarm.ui.component.settings.SettingsItem
import com.zalravan.ut_app.utalarm.ui.icon.FluentChevronRight24Regular
import com.zalravan.ut_app.utalarm.util.AppUtil
import com.zalravan.ut_app.utalarm.util.NavigationUtil

/**
 * 「アプリについての設定」セクション
 */
internal class SettingsAboutSection(
    private val navController: NavController,
    private val currentContext: Context
) {
    /**
     * Emits the rows straight into the caller's layout, so how they stack depends on the enclosing
     * container.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // バージョン
        val appVerTitle = stringResource(R.string.txt_app_version)
        // Prefixes the result of AppUtil.getVersionName with "ver.", so a version name of 1.2.0
        // shows as ver.1.2.0; it uses LocalContext rather than currentContext.
        val appVerDescription = "ver." + AppUtil.getVersionName(LocalContext.current)

        // Given neither onClick nor icon, unlike the rows below.
        SettingsItem(
            title = appVerTitle,
            description = appVerDescription
        )

        // 使用前にお読みくださいページへ遷移
        val priorToUseTitle = stringResource(R.string.txt_prior_to_use)
        // The same icon marks all three rows below that lead elsewhere.
        val chevronRightIcon = FluentChevronRight24Regular

        // The route string is passed as is and has to name a destination known to navController.
        SettingsItem(
            title = priorToUseTitle,
            icon = chevronRightIcon,
            onClick = {
                NavigationUtil.navigate(navController, "PriorToUsePage")
            }
        )

        // ライセンスページへ遷移
        val licenseTitle = stringResource(R.string.txt_license)

        SettingsItem(
            title = licenseTitle,
            icon = chevronRightIcon,
            onClick = {
                NavigationUtil.navigate(navController, "LicensePage")
            }
        )

        // Google Play ストアの開発者ページへ遷移
        val otherAppTitle = stringResource(R.string.txt_other_apps)

        // The intent is built only on click; the cast requires currentContext to be an Activity,
        // and the system chooses which installed app handles the https URI.
        SettingsItem(
            title = otherAppTitle,
            icon = chevronRightIcon,
            onClick = {
                val storePageUri = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
                val storePageIntent = Intent(Intent.ACTION_VIEW)
                storePageIntent.data = storePageUri
                val activity = currentContext as Activity
                activity.startActivity(storePageIntent)
            }
        )
    }
}
