package com.zalravan.ut_app.utalarm.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalravan.ut_app.utalarm.enumclass.FeedbackCategory

/**
 * A feedback the user sent, kept to limit how often feedback can be sent.
 */
@Entity(tableName = "user_feedback_logs")
data class UserFeedbackLog(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "user_feedback_id")
    val userFeedbackId: String?,
    val category: FeedbackCategory,
    @ColumnInfo(name = "sent_at")
    val sentAt: Long
)
