package com.privovio.publicfeature.additionalinformation.sporadicstockentrust

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record "SporadicStockEntrust". Its row holds the attributes in code-point order of their names; see
 * [DataParser_SporadicStockEntrust_Impl].
 */
data class SporadicStockEntrust(
    /** 傳輸序號 */
    val serialNumber: Long,
    /** 揭示時間 */
    val timeInMillis: Long,
    /** 標的 */
    val commKey: String,
    /** 第一買進價 */
    val bidPrice1: Double,
    /** 第一買進量 */
    val bidVolume1: Long,
    /** 第一賣出價 */
    val askPrice1: Double,
    /** 第一賣出量 */
    val askVolume1: Long,
    /** 第三買進價 */
    val bidPrice3: Double,
    /** 第三買進量 */
    val bidVolume3: Long,
    /** 第三賣出價 */
    val askPrice3: Double,
    /** 第三賣出量 */
    val askVolume3: Long,
    /** 第二買進價 */
    val bidPrice2: Double,
    /** 第二買進量 */
    val bidVolume2: Long,
    /** 第二賣出價 */
    val askPrice2: Double,
    /** 第二賣出量 */
    val askVolume2: Long,
    /** 第五買進價 */
    val bidPrice5: Double,
    /** 第五買進量 */
    val bidVolume5: Long,
    /** 第五賣出價 */
    val askPrice5: Double,
    /** 第五賣出量 */
    val askVolume5: Long,
    /** 第四買進價 */
    val bidPrice4: Double,
    /** 第四買進量 */
    val bidVolume4: Long,
    /** 第四賣出價 */
    val askPrice4: Double,
    /** 第四賣出量 */
    val askVolume4: Long,
) : AdditionalInformation()
