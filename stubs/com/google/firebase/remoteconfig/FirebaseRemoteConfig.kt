// Stand-in for com.google.firebase:firebase-config: keeps the in-app defaults, and fetchAndActivate/activate activate the values of the local file files/remote_config.json (a JSON object, key to value).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.json.JSONObject
import java.io.File

/**
 * Values are kept as strings, as the real client keeps them, and read active first, then default,
 * then the static default ("", 0, false). The local file stands for the server's template: without
 * it the template is empty and the defaults apply. Its tasks complete before they are returned.
 */
class FirebaseRemoteConfig private constructor() {
    private var defaults: Map<String, String> = emptyMap()
    private var active: Map<String, String> = emptyMap()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        // The settings are only stored. Fetches are never throttled, unlike the real client, which
        // honours the minimum fetch interval.
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        this.defaults = defaults.mapValues { it.value.toString() }
        return Tasks.forResult(null)
    }

    /** Reads the local template and activates it; the result tells whether the active values changed. */
    fun fetchAndActivate(): Task<Boolean> = try {
        val file = File(FirebaseApp.getInstance().applicationContext.filesDir, TEMPLATE_FILE_NAME)
        val fetched = if (file.isFile) {
            val json = JSONObject(file.readText())
            json.keys().asSequence().associateWith { json.get(it).toString() }
        } else {
            emptyMap()
        }
        val changed = fetched != active
        active = fetched
        Tasks.forResult(changed)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    /** With no server to fetch from, the local template is what was fetched last. */
    fun activate(): Task<Boolean> = fetchAndActivate()

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    fun getLong(key: String): Long =
        active[key]?.toLongOrNull() ?: defaults[key]?.toLongOrNull() ?: 0L

    fun getBoolean(key: String): Boolean =
        active[key]?.let(::toBoolean) ?: defaults[key]?.let(::toBoolean) ?: false

    private fun toBoolean(value: String): Boolean? = when (value.lowercase()) {
        "1", "true", "t", "yes", "y", "on" -> true
        "0", "false", "f", "no", "n", "off", "" -> false
        else -> null
    }

    companion object {
        const val TEMPLATE_FILE_NAME = "remote_config.json"

        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}

class FirebaseRemoteConfigSettings private constructor(
    val fetchTimeoutInSeconds: Long,
    val minimumFetchIntervalInSeconds: Long,
) {
    class Builder {
        var fetchTimeoutInSeconds: Long = 60
        var minimumFetchIntervalInSeconds: Long = 43200

        fun build() = FirebaseRemoteConfigSettings(fetchTimeoutInSeconds, minimumFetchIntervalInSeconds)
    }
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
