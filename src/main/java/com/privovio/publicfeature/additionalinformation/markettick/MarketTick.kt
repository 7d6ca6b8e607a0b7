package com.privovio.publicfeature.additionalinformation.markettick

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "MarketTick". Its row holds the attributes in code-point order of their names; see
 * [DataParser_MarketTick_Impl].
 */
data class MarketTick(
    /** 交易時間 */
    val dealTimeInMillis: Long,
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 委託淨總買賣張數 */
    val netVolume: Long,
    /** 委託淨總買賣筆數 */
    val netCount: Long,
    /** 委託淨總買賣平均張數 */
    val netAverageVolume: Double,
    /** 委託買進張數 */
    val buyVolume: Long,
    /** 委託買進筆數 */
    val buyCount: Long,
    /** 委託買進平均張數 */
    val buyAverageVolume: Double,
    /** 委託賣出張數 */
    val sellVolume: Long,
    /** 委託賣出筆數 */
    val sellCount: Long,
    /** 委託賣出平均張數 */
    val sellAverageVolume: Double,
    /** 股票委託淨總買賣張數 */
    val stockNetVolume: Long,
    /** 股票委託淨總買賣筆數 */
    val stockNetCount: Long,
    /** 股票委託淨總買賣平均張數 */
    val stockNetAverageVolume: Double,
    /** 股票委託買進張數 */
    val stockBuyVolume: Long,
    /** 股票委託買進筆數 */
    val stockBuyCount: Long,
    /** 股票委託買進平均張數 */
    val stockBuyAverageVolume: Double,
    /** 股票委託賣出張數 */
    val stockSellVolume: Long,
    /** 股票委託賣出筆數 */
    val stockSellCount: Long,
    /** 股票委託賣出平均張數 */
    val stockSellAverageVolume: Double,
) : AdditionalInformation()
