package com.privovio.publicfeature.additionalinformation.stockpricestatistics

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "PriceStatistics<StockTick>". Its row holds the attributes in code-point order of their names; see
 * [DataParser_StockPriceStatistics_Impl].
 */
data class StockPriceStatistics(
    /** 中立總量 */
    val neutralVolume: Long,
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 內盤總量 */
    val bidVolume: Long,
    /** 即時成交價 */
    val closePrice: Double,
    /** 外盤總量 */
    val askVolume: Long,
    /** 標的 */
    val commKey: String,
) : AdditionalInformation()
