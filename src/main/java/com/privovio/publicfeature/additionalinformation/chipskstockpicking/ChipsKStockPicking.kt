package com.privovio.publicfeature.additionalinformation.chipskstockpicking

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "ChipsKStockPicking". Its row holds the attributes in code-point order of their names; see
 * [DataParser_ChipsKStockPicking_Impl].
 */
data class ChipsKStockPicking(
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 時間 */
    val timeInMillis: Long,
    /** 標的 */
    val commKey: String,
    /** 漲跌 */
    val priceChanged: Double,
    /** 漲跌幅 */
    val priceChangedPercentage: Double,
    /** 符合的即時條件 */
    val realtimeConditions: String,
    /** 符合的盤後條件 */
    val afterMarketConditions: String,
    /** 股價 */
    val price: Double,
) : AdditionalInformation()
