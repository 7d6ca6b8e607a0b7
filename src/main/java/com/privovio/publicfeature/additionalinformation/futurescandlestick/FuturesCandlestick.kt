package com.privovio.publicfeature.additionalinformation.futurescandlestick

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "CandlestickChartTick<FuturesCommodity,FuturesTick>". Its row holds the attributes in code-point order of their names; see
 * [DataParser_FuturesCandlestick_Impl].
 */
data class FuturesCandlestick(
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 區間成交總量 */
    val volume: Long,
    /** 區間成交總額 */
    val amount: Double,
    /** 均價 */
    val averagePrice: Double,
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
    /** 漲跌幅 */
    val priceChangedPercentage: Double,
    /** 索引 */
    val index: Int,
    /** 累積成交總量 */
    val totalVolume: Long,
    /** 累計成交總額 */
    val totalAmount: Double,
    /** 開盤價 */
    val openPrice: Double,
) : AdditionalInformation()
