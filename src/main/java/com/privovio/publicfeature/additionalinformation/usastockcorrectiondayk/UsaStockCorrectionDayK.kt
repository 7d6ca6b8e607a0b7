package com.privovio.publicfeature.additionalinformation.usastockcorrectiondayk

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "CorrectionDayK<USAStockCommodity>". Its row holds the attributes in code-point order of their names; see
 * [DataParser_UsaStockCorrectionDayK_Impl].
 */
data class UsaStockCorrectionDayK(
    /** 上一筆成交價 */
    val dealPrice: Double,
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 商品代號 */
    val commKey: String,
    /** 更新時間 */
    val updateTimeInMillis: Long,
    /** 最低價 */
    val lowestPrice: Double,
    /** 最高價 */
    val highestPrice: Double,
    /** 開盤價 */
    val openPrice: Double,
) : AdditionalInformation()
