package com.privovio.publicfeature.additionalinformation.futurescalculation

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "FuturesCalculation". Its row holds the attributes in code-point order of their names; see
 * [DataParser_FuturesCalculation_Impl].
 */
data class FuturesCalculation(
    /** 交易時間 */
    val dealTimeInMillis: Long,
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 分均價 */
    val minuteAveragePrice: Double,
    /** 即時成交價 */
    val closePrice: Double,
    /** 即時成交量 */
    val dealAmount: Long,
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
    /** 漲跌 */
    val priceChanged: Double,
    /** 漲跌幅 */
    val priceChangedPercentage: Double,
    /** 索引 */
    val index: Int,
    /** 累計成交總額 */
    val totalAmount: Double,
    /** 累計成交量 */
    val totalVolume: Long,
    /** 開盤價 */
    val openPrice: Double,
) : AdditionalInformation()
