package com.privovio.publicfeature.additionalinformation.futurescommodity

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "FuturesCommodity". Its row holds the attributes in code-point order of their names; see
 * [DataParser_FuturesCommodity_Impl].
 */
data class FuturesCommodity(
    /** 交易單位 */
    val tradeUnit: Int,
    /** 交易日 */
    val tradeDate: Long,
    /** 參考價 */
    val referencePrice: Double,
    /** 商品名稱 */
    val name: String,
    /** 商品類別 */
    val category: String,
    /** 市場別 */
    val market: String,
    /** 收盤時間 */
    val closeTime: Long,
    /** 標的 */
    val commKey: String,
    /** 進階股票分類 */
    val advancedCategory: String,
    /** 開盤時間 */
    val openTime: Long,
) : AdditionalInformation()
