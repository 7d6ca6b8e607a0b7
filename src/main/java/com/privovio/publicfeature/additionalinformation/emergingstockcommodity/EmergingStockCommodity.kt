package com.privovio.publicfeature.additionalinformation.emergingstockcommodity

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "EmergingStockCommodity". Its row holds the attributes in code-point order of their names; see
 * [DataParser_EmergingStockCommodity_Impl].
 */
data class EmergingStockCommodity(
    /** 參考價 */
    val referencePrice: Double,
    /** 商品名稱 */
    val name: String,
    /** 市場別 */
    val market: String,
    /** 收盤時間 */
    val closeTime: Long,
    /** 標的 */
    val commKey: String,
    /** 產業別 */
    val industry: String,
    /** 進階股票分類 */
    val advancedCategory: String,
    /** 開盤時間 */
    val openTime: Long,
) : AdditionalInformation()
