package com.privovio.publicfeature.additionalinformation.usastockcommodity

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "USAStockCommodity". Its row holds the attributes in code-point order of their names; see
 * [DataParser_UsaStockCommodity_Impl].
 */
data class UsaStockCommodity(
    /** 參考價 */
    val referencePrice: Double,
    /** 商品名稱 */
    val name: String,
    /** 收盤時間 */
    val closeTime: Long,
    /** 標的 */
    val commKey: String,
    /** 開盤時間 */
    val openTime: Long,
) : AdditionalInformation()
