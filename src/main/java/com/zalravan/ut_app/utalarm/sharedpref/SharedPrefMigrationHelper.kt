package com.zalravan.ut_app.utalarm.sharedpref

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

object SharedPrefMigrationHelper {

    /**
     * A missing old key yields defaultValue, so the new key is always written, even on a fresh
     * install. The old boolean flags are settings, so they are read from the old settings file
     * unless isDataPref says otherwise; forceDeleteForOldKey removes the old key afterwards.
     */
    fun migrateBoolean(context: Context, oldKey: String, newKey: String, defaultValue: Boolean, forceDeleteForOldKey: Boolean, isDataPref: Boolean = false) {
        val oldValue =
            if (isDataPref) getOldDataPrefs(context).getBoolean(oldKey, defaultValue)
            else getOldSettingPrefs(context).getBoolean(oldKey, defaultValue)

        SharedPrefHelper.setBoolean(context, newKey, oldValue)
        if (forceDeleteForOldKey) removeOldKey(context, oldKey, isDataPref)
    }

    fun migrateInt(context: Context, fromKey: String, toKey: String, initValue: Int, isDataPref: Boolean) {
        val oldValue =
            if (isDataPref) getOldDataPrefs(context).getInt(fromKey, initValue)
            else getOldSettingPrefs(context).getInt(fromKey, initValue)

        SharedPrefHelper.setInt(context, toKey, oldValue)
    }

    /**
     * The old long values are data (timestamps and durations), so they are read from the old data
     * file unless isDataPref says otherwise; forceDeleteForOldKey removes the old key afterwards.
     */
    fun migrateLong(context: Context, fromKey: String, toKey: String, initValue: Long, isDataPref: Boolean = true, forceDeleteForOldKey: Boolean = false) {
        val oldValue =
            if (isDataPref) getOldDataPrefs(context).getLong(fromKey, initValue)
            else getOldSettingPrefs(context).getLong(fromKey, initValue)

        SharedPrefHelper.setLong(context, toKey, oldValue)
        if (forceDeleteForOldKey) removeOldKey(context, fromKey, isDataPref)
    }

    fun migrateString(context: Context, fromKey: String, toKey: String, initValue: String, isDataPref: Boolean) {
        val oldValue =
            if (isDataPref) getOldDataPrefs(context).getString(fromKey, initValue)
            else getOldSettingPrefs(context).getString(fromKey, initValue)

        // A null result is stored as an empty string, so the new key never holds null.
        SharedPrefHelper.setString(context, toKey, oldValue ?: "")
    }

    fun migrateFloat(context: Context, fromKey: String, toKey: String, initValue: Float, isDataPref: Boolean) {
        val oldValue =
            if (isDataPref) getOldDataPrefs(context).getFloat(fromKey, initValue)
            else getOldSettingPrefs(context).getFloat(fromKey, initValue)

        SharedPrefHelper.setFloat(context, toKey, oldValue)
    }

    private fun removeOldKey(context: Context, oldKey: String, isDataPref: Boolean) {
        val oldPrefs = if (isDataPref) getOldDataPrefs(context) else getOldSettingPrefs(context)
        oldPrefs.edit().remove(oldKey).apply()
    }

    /**
     * Old prefs are in device protected storage, so they can be read before the user unlocks the
     * device after boot.
     */
    fun getOldDataPrefs(context: Context): SharedPreferences {
        return context
            .createDeviceProtectedStorageContext()
            .getSharedPreferences("data", Context.MODE_PRIVATE)
    }

    /**
     * Old settings sit in the default preferences file of the device protected context, not in the
     * normal credential storage.
     */
    fun getOldSettingPrefs(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(
            context.createDeviceProtectedStorageContext()
        )
    }

}
