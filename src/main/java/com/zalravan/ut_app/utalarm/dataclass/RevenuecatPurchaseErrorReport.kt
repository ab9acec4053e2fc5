package com.zalravan.ut_app.utalarm.dataclass

import com.zalravan.ut_app.utalarm.enumclass.RevenuecatPurchaseErrorSituation

/**
 * 購読処理で発生するエラーを報告するためのDTO
 * @param situation : エラー発生時の状況
 * @param errorCode : エラーコード
 * @param errorDescription : エラーの説明
 * @param errorOptionalMessage : オプションのメッセージ
 * @param versionCode : アプリのバージョン
 * @param deviceModel : 端末のモデル
 * @param osType : OSの種類
 * @param osVersion : OSのバージョン
 * @param sentAt : 送信日時
 */
data class RevenuecatPurchaseErrorReport(
    val situation: RevenuecatPurchaseErrorSituation,
    val errorCode: Int,
    val errorDescription: String,
    val errorOptionalMessage: String,
    val versionCode: Int,
    val deviceModel: String,
    val osType: String,
    val osVersion: String,
    val sentAt: Long
)
{
    /**
     * Firestoreに送信するためのマップ変換
     */
    fun toFirestoreMap(): Map<String, Any> {
        // The enum value situation goes into the map as the enum object itself, not its name; the
        // key strings here become the stored field names, so renaming one changes what is written.
        return mapOf(
            "situation" to situation,
            "errorCode" to errorCode,
            "errorDescription" to errorDescription,
            "errorOptionalMessage" to errorOptionalMessage,
            "versionCode" to versionCode,
            "deviceModel" to deviceModel,
            "osType" to osType,
            "osVersion" to osVersion,
            "sentAt" to sentAt
        )
    }
}
