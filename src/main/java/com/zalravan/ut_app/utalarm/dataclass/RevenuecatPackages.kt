package com.zalravan.ut_app.utalarm.dataclass

import com.revenuecat.purchases.Package

/**
 * 購読の情報をまとめるデータクラス
 * @param yearlyPackage : 年に1回の情報
 * @param threeMonthPackage : 三ヶ月に1回の情報
 * @param monthlyPackage : 月に1回の情報
 */
data class RevenuecatPackages(
    val yearlyPackage: Package,
    val threeMonthPackage : Package,
    val monthlyPackage: Package
)
