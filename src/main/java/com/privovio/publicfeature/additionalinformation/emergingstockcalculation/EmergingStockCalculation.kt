package com.privovio.publicfeature.additionalinformation.emergingstockcalculation

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "EmergingStockCalculation". Its row holds the attributes in code-point order of their names; see
 * [DataParser_EmergingStockCalculation_Impl].
 */
data class EmergingStockCalculation(
    /** 交易時間 */
    val dealTimeInMillis: Long,
    /** 今日大戶買賣超累計張數 */
    val majorTotalVolume: Long,
    /** 今日散戶買賣超累計張數 */
    val retailTotalVolume: Long,
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 內外盤旗標 */
    val transactionType: Byte,
    /** 即時成交價 */
    val closePrice: Double,
    /** 即時成交量 */
    val dealAmount: Long,
    /** 均價 */
    val averagePrice: Double,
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
    /** 該分鐘大戶買張數 */
    val majorBuyVolume: Long,
    /** 該分鐘大戶買賣超張數 */
    val majorVolume: Long,
    /** 該分鐘大戶賣張數 */
    val majorSellVolume: Long,
    /** 該分鐘散戶買張數 */
    val retailBuyVolume: Long,
    /** 該分鐘散戶買賣超張數 */
    val retailVolume: Long,
    /** 該分鐘散戶賣張數 */
    val retailSellVolume: Long,
    /** 開盤價 */
    val openPrice: Double,
) : AdditionalInformation()
