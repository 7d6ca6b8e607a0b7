package com.privovio.publicfeature.additionalinformation.stockwholesalerretail

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "WholesalerRetail<StockTick>". Its row holds the attributes in code-point order of their names; see
 * [DataParser_StockWholesalerRetail_Impl].
 */
data class StockWholesalerRetail(
    /** 交易時間 */
    val dealTimeInMillis: Long,
    /** 今日大戶買賣超累計張數 */
    val majorTotalVolume: Long,
    /** 今日散戶買賣超累計張數 */
    val retailTotalVolume: Long,
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 標的 */
    val commKey: String,
    /** 索引 */
    val index: Int,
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
) : AdditionalInformation()
