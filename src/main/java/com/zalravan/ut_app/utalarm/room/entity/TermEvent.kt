package com.zalravan.ut_app.utalarm.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalravan.ut_app.utalarm.enumclass.TermAction
import com.zalravan.ut_app.utalarm.enumclass.TermType

/**
 * An action the user took on one version of the terms of service or privacy policy.
 */
@Entity(tableName = "term_events")
data class TermEvent(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    val type: TermType,
    val version: Int,
    val action: TermAction,
    @ColumnInfo(name = "actioned_at")
    val actionedAt: Long
)
