package com.privovio.publicfeature.additionalinformation.warrantcommodity

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "WarrantCommodity". Its row holds the attributes in code-point order of their names; see
 * [DataParser_WarrantCommodity_Impl].
 */
data class WarrantCommodity(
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
    /** 漲停價 */
    val ceilingPrice: Double,
    /** 產業別 */
    val industry: String,
    /** 跌停價 */
    val floorPrice: Double,
    /** 進階股票分類 */
    val advancedCategory: String,
    /** 開盤時間 */
    val openTime: Long,
) : AdditionalInformation()
