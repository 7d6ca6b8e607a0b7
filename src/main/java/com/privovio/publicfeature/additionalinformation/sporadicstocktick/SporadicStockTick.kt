package com.privovio.publicfeature.additionalinformation.sporadicstocktick

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "SporadicStockTick". Its row holds the attributes in code-point order of their names; see
 * [DataParser_SporadicStockTick_Impl].
 */
data class SporadicStockTick(
    /** 交易時間 */
    val dealTimeInMillis: Long,
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 內外盤旗標 */
    val transactionType: Byte,
    /** 即時成交價 */
    val closePrice: Double,
    /** 即時成交量 */
    val dealAmount: Long,
    /** 成交委買價 */
    val bidPrice: Double,
    /** 成交委賣價 */
    val askPrice: Double,
    /** 標的 */
    val commKey: String,
    /** 漲跌 */
    val priceChanged: Double,
    /** 漲跌幅 */
    val priceChangedPercentage: Double,
    /** 累計成交量 */
    val totalVolume: Long,
) : AdditionalInformation()
