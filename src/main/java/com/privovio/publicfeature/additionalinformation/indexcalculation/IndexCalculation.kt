package com.privovio.publicfeature.additionalinformation.indexcalculation

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "IndexCalculation". Its row holds the attributes in code-point order of their names; see
 * [DataParser_IndexCalculation_Impl].
 */
data class IndexCalculation(
    /** 上漲家數 */
    val upCount: Int,
    /** 下跌家數 */
    val downCount: Int,
    /** 交易時間 */
    val dealTimeInMillis: Long,
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 分均價 */
    val minuteAveragePrice: Double,
    /** 即時成交價 */
    val closePrice: Double,
    /** 均價 */
    val averagePrice: Double,
    /** 成交金額 */
    val dealValue: Double,
    /** 最低價 */
    val lowestPrice: Double,
    /** 最高價 */
    val highestPrice: Double,
    /** 標的 */
    val commKey: String,
    /** 漲停家數 */
    val limitUpCount: Int,
    /** 漲跌 */
    val priceChanged: Double,
    /** 漲跌幅 */
    val priceChangedPercentage: Double,
    /** 索引 */
    val index: Int,
    /** 累計成交總額 */
    val totalAmount: Double,
    /** 跌停家數 */
    val limitDownCount: Int,
    /** 開盤價 */
    val openPrice: Double,
    /** 預估放量比 */
    val estimatedRatio: Double?,
    /** 預估量 */
    val estimatedValue: Double?,
) : AdditionalInformation()
