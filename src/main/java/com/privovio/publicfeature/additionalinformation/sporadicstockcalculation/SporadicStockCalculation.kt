package com.privovio.publicfeature.additionalinformation.sporadicstockcalculation

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "SporadicStockCalculation". Its row holds the attributes in code-point order of their names; see
 * [DataParser_SporadicStockCalculation_Impl].
 */
data class SporadicStockCalculation(
    /** 中立總量 */
    val neutralVolume: Long,
    /** 交易時間 */
    val dealTimeInMillis: Long,
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 內外盤旗標 */
    val transactionType: Byte,
    /** 內盤總量 */
    val bidVolume: Long,
    /** 即時成交價 */
    val closePrice: Double,
    /** 即時成交量 */
    val dealAmount: Long,
    /** 均價 */
    val averagePrice: Double,
    /** 外盤總量 */
    val askVolume: Long,
    /** 成交委買價 */
    val bidPrice: Double,
    /** 成交委賣價 */
    val askPrice: Double,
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
    /** 累計成交量 */
    val totalVolume: Long,
    /** 開盤價 */
    val openPrice: Double,
) : AdditionalInformation()
