package com.privovio.publicfeature.additionalinformation.stockcandlestick

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "CandlestickChartTick<StockCommodity, StockTick>". Its row holds the attributes in code-point order of their names; see
 * [DataParser_StockCandlestick_Impl].
 */
data class StockCandlestick(
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 區間成交總量 */
    val volume: Long,
    /** 收盤價 */
    val closePrice: Double,
    /** 時間 */
    val timeInMillis: Long,
    /** 時間間隔 */
    val interval: Long,
    /** 最低價 */
    val lowestPrice: Double,
    /** 最高價 */
    val highestPrice: Double,
    /** 標的 */
    val commKey: String,
    /** 索引 */
    val index: Int,
    /** 累積成交總量 */
    val totalVolume: Long,
    /** 開盤價 */
    val openPrice: Double,
) : AdditionalInformation()
