package com.zalravan.ut_app.utalarm.dataclass

/**
 * 選択するアイテムの情報
 */
data class SelectionData<T>(
    val name: String,
    val description: String? = null,
    val value: T
)
