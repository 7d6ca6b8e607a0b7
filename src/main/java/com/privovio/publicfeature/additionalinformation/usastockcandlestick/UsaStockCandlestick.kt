package com.privovio.publicfeature.additionalinformation.usastockcandlestick

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "CandlestickChartTick<USAStockCommodity,USAStockTick>". Its row holds the attributes in code-point order of their names; see
 * [DataParser_UsaStockCandlestick_Impl].
 */
data class UsaStockCandlestick(
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 區間成交總量 */
    val volume: Long,
    /** 收盤價 */
    val closePrice: Double,
    /** 時間 */
    val timeInMillis: Long,
    /** 標的 */
    val commKey: String,
    /** 索引 */
    val index: Int,
) : AdditionalInformation()
