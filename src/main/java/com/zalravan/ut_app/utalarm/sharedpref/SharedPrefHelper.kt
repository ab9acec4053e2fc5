package com.zalravan.ut_app.utalarm.sharedpref

import android.content.Context
import android.content.SharedPreferences

/**
 * Reads and writes the app's preferences in the "data" file of device protected storage (the file
 * SharedPrefMigrationHelper names), so alarms can read them before the user unlocks after boot.
 */
object SharedPrefHelper {
    /**
     * Every read and write goes through the preferences from getOldDataPrefs, fetched anew on each
     * call.
     */
    private fun prefs(context: Context): SharedPreferences = SharedPrefMigrationHelper.getOldDataPrefs(context)

    fun getInt(context: Context, key: String, default: Int): Int = prefs(context).getInt(key, default)
    fun getLong(context: Context, key: String, default: Long): Long = prefs(context).getLong(key, default)
    fun getBoolean(context: Context, key: String, default: Boolean): Boolean = prefs(context).getBoolean(key, default)
    /**
     * A stored null string falls back to the default too.
     */
    fun getString(context: Context, key: String, default: String): String = prefs(context).getString(key, default) ?: default

    /**
     * apply updates memory at once and writes to disk in the background, without reporting write
     * failures.
     */
    fun setInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()
    fun setLong(context: Context, key: String, value: Long) = prefs(context).edit().putLong(key, value).apply()
    fun setBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()
    fun setString(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()
    fun setFloat(context: Context, key: String, value: Float) = prefs(context).edit().putFloat(key, value).apply()
}
