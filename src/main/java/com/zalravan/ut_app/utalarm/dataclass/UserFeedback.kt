package com.zalravan.ut_app.utalarm.dataclass

import com.zalravan.ut_app.utalarm.enumclass.FeedbackCategory

/**
 * 사용자 피드백 데이터 클래스
 *
 * @property userFeedbackId 피드백 ID
 * @property category 피드백 카테고리
 * @property content 사용자가 입력한 피드백 본문
 * @property deviceModel 디바이스 모델명
 * @property osType 운영체제 종류
 * @property osVersion 운영체제 버전
 * @property versionCode 발송 시점 앱 버전 코드
 * @property migrateFromVersion1 버전1 유저 마이그레이션 여부
 * @property sentAt 피드백 전송 시각
 */
data class UserFeedback(
    val userFeedbackId: String,                  // 피드백 ID
    val category: FeedbackCategory,              // 피드백 카테고리
    val content: String,                         // 피드백 본문
    val deviceModel: String,                     // 디바이스 모델명
    val osType: String,                          // 운영체제 종류
    val osVersion: String,                       // OS 버전
    val versionCode: Int,                        // 앱 버전 코드
    val migrateFromVersion1: Boolean,            // 마이그레이션 여부
    val sentAt: Long                             // 전송 시각
) {
    /**
     * Firestore 전송용 Map 변환 (카테고리는 ordinal로 저장)
     */
    fun toFirestoreMap(): Map<String, Any> {
        // Category is written as its ordinal, so reordering or inserting FeedbackCategory entries
        // changes what already stored numbers mean. Append new categories only at the end. Every
        // value here is non-null, which the Map<String, Any> type requires.
        return mapOf(
            "userFeedbackId" to userFeedbackId,
            "category" to category.ordinal,
            "content" to content,
            "deviceModel" to deviceModel,
            "osType" to osType,
            "osVersion" to osVersion,
            "versionCode" to versionCode,
            "migrateFromVersion1" to migrateFromVersion1,
            "sentAt" to sentAt
        )
    }
}
