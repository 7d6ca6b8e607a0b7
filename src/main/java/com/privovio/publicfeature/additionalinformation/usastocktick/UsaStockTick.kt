package com.privovio.publicfeature.additionalinformation.usastocktick

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "StockTick". Its row holds the attributes in code-point order of their names; see
 * [DataParser_UsaStockTick_Impl].
 */
data class UsaStockTick(
    /** 交易時間 */
    val dealTimeInMillis: Long,
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 即時成交價 */
    val closePrice: Double,
    /** 即時成交量 */
    val dealAmount: Long,
    /** 標的 */
    val commKey: String,
    /** 漲跌 */
    val priceChanged: Double,
    /** 漲跌幅 */
    val priceChangedPercentage: Double,
    /** 累計成交量 */
    val totalVolume: Long,
) : AdditionalInformation()
