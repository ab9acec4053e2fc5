/*
 * Reads the installed package's version name and code, and builds a language code from the first
 * configured locale, adding the country code only for Chinese.
 */
package com.zalravan.ut_app.utalarm.util

import android.content.Context
import android.content.pm.PackageManager

object AppUtil {
    /**
     * A null versionName is returned as an empty string.
     */
    fun getVersionName(context: Context): String = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionName ?: ""
    fun getVersionCode(context: Context): Long = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).longVersionCode

    /**
     * Get the language code based on the context.
     * Chinese locales also carry the country code.
     */
    fun getLanguageCode(context: Context): String {
        val languageCode =
            context.resources.configuration.locales.get(0).language
        val countryCode = context.resources.configuration.locales.get(0).country

        // Example: a "zh" locale with country "TW" gives "zh_TW", while "en" with any country
        // gives just "en".
        if (languageCode == "zh") {
            return "${languageCode}_$countryCode"
        }

        return languageCode
    }
}
