/*
 * Uploads user feedback and diagnostic reports to separate Firestore collections. Each suspend
 * method turns its input into a field map, adds it to its collection as a new document with a
 * generated ID, and waits for the write task to finish. Each returns true on success. On any
 * exception it prints the stack trace and returns false, so callers get a flag and never an
 * exception. The only shared state is the Firestore instance of the default Firebase app.
 */
package com.zalravan.ut_app.utalarm.service

import android.content.Context
import android.os.Build
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.PurchasesError
import com.zalravan.ut_app.utalarm.dataclass.ForegroundServiceStartNotAllowedExceptionReport
import com.zalravan.ut_app.utalarm.dataclass.RevenuecatPurchaseErrorReport
import com.zalravan.ut_app.utalarm.dataclass.UserFeedback
import com.zalravan.ut_app.utalarm.enumclass.RevenuecatPurchaseErrorSituation
import com.zalravan.ut_app.utalarm.util.AppUtil
import java.time.Instant
import kotlinx.coroutines.tasks.await

object FirestoreService {
    private const val userFeedbacksCollectionName = "user_feedbacks"
    private const val foregroundServiceStartNotAllowedExceptionReportsCollectionName = "foreground_service_start_not_allowed_exception_reports"
    private const val revenuecatPurchaseErrorReportsCollectionName = "revenuecat_purchase_error_reports"

    /**
     * Resolved once, when the object is first used, and shared by all three upload methods.
     */
    private var _firestore = Firebase.firestore

    suspend fun uploadUserFeedback(userFeedback: UserFeedback): Boolean {
        return try {
            val userFeedbackData: Map<String, Any?> = userFeedback.toFirestoreMap()
            _firestore.collection(userFeedbacksCollectionName)
                .add(userFeedbackData)
                .await()

            true
        } catch (e: Exception) {
            e.printStackTrace()

            false
        }
    }

    suspend fun uploadForegroundServiceStartNotAllowedExceptionReport(foregroundServiceStartNotAllowedExceptionReport: ForegroundServiceStartNotAllowedExceptionReport): Boolean {
        return try {
            // Field names and values come entirely from the report's own toFirestoreMap.
            val data: Map<String, Any?> = foregroundServiceStartNotAllowedExceptionReport.toFirestoreMap()
            _firestore.collection(foregroundServiceStartNotAllowedExceptionReportsCollectionName)
                .add(data)
                .await()

            true
        } catch (e: Exception) {
            e.printStackTrace()

            false
        }
    }

    /**
     * Builds the report here from the RevenueCat error plus device and app details, instead of
     * taking a ready-made report like the other two methods.
     */
    suspend fun uploadRevenuecatPurchaseErrorReport(context: Context, situation: RevenuecatPurchaseErrorSituation, purchasesError: PurchasesError): Boolean {
        return try {
            // Everything is built inside the try, so a failure while reading the version code also
            // yields false rather than propagating.
            val data = RevenuecatPurchaseErrorReport(
                situation = situation,
                errorCode = purchasesError.code.code,
                errorDescription = purchasesError.code.description,
                errorOptionalMessage = purchasesError.underlyingErrorMessage ?: "",
                versionCode = AppUtil.getVersionCode(context).toInt(),
                deviceModel = Build.MODEL,
                osType = "android",
                osVersion = Build.VERSION.SDK_INT.toString(),
                sentAt = Instant.now().toEpochMilli()
            ).toFirestoreMap()

            _firestore.collection(revenuecatPurchaseErrorReportsCollectionName)
                .add(data)
                .await()

            true
        } catch (e: Exception) {
            e.printStackTrace()

            false
        }
    }
}
