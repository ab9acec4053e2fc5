/*
 * Holds the current term version plus an optional pending next version and its apply time, and
 * converts to and from JSON with the default kotlinx Json instance.
 */
package com.zalravan.ut_app.utalarm.dataclass

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class TermVersionInfo(
    val currentVersion: Int,
    val nextVersion: Int? = null,
    val nextAppliedAt: Long? = null,  // 다음 버전 적용 시각
) {
    fun toJson(): String {
        return Json.encodeToString(this)
    }

    companion object {
        fun fromJson(jsonString: String): TermVersionInfo {
            return Json.decodeFromString(jsonString)
        }
    }

    /**
     * True only when both fields are set, so a next version without an apply time counts as no
     * upcoming version.
     */
    val hasUpcomingVersion: Boolean get() = nextVersion != null && nextAppliedAt != null
}
