package com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "TickAveragePrice<SporadicStockTick>". Its row holds the attributes in code-point order of their names; see
 * [DataParser_SporadicStockAveragePrice_Impl].
 */
data class SporadicStockAveragePrice(
    /** 交易時間 */
    val dealTimeInMillis: Long,
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 均價 */
    val averagePrice: Double,
    /** 標的 */
    val commKey: String,
    /** 索引 */
    val index: Int,
) : AdditionalInformation()
