/*
 * Describes a chosen sound and round-trips it through a JSON string using the default
 * kotlinx.serialization Json.
 */
package com.zalravan.ut_app.utalarm.dataclass

import com.zalravan.ut_app.utalarm.enumclass.SoundType
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class SoundInfo(
    val type: SoundType,
    val name: String,
    val content: String
) {
    fun toJson(): String {
        return Json.encodeToString(this)
    }

    companion object {
        /**
         * Throws SerializationException on malformed JSON, a missing field or an unknown key,
         * since the default Json is strict.
         */
        fun fromJson(jsonString: String): SoundInfo {
            return Json.decodeFromString(jsonString)
        }
    }
}
