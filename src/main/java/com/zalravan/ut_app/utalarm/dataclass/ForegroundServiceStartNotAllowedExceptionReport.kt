/*
 * Records the device state for one refused foreground service start, and flattens it into a
 * Firestore-ready map keyed by property name.
 */
package com.zalravan.ut_app.utalarm.dataclass

data class ForegroundServiceStartNotAllowedExceptionReport(
    val foregroundServiceStartNotAllowedExceptionReportId: String,
    val isBatteryOptimizationEnabled: Boolean,
    val isDeviceLocked: Boolean,
    val isDozeMode: Boolean,
    val deviceModel: String,
    val osType: String,
    val osVersion: String,
    val sentAt: Long,
) {
    /**
     * Keys are string literals, so renaming a property leaves its stored field name unchanged;
     * every value is non-null.
     */
    fun toFirestoreMap(): Map<String, Any> {
        return mapOf(
            "foregroundServiceStartNotAllowedExceptionReportId" to
                    foregroundServiceStartNotAllowedExceptionReportId,
            "isBatteryOptimizationEnabled" to isBatteryOptimizationEnabled,
            "isDeviceLocked" to isDeviceLocked,
            "isDozeMode" to isDozeMode,
            "deviceModel" to deviceModel,
            "osType" to osType,
            "osVersion" to osVersion,
            "sentAt" to sentAt,
        )
    }
}
