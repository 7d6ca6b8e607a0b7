package com.privovio.publicfeature.additionalinformation.internationalindexcandlestick

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record of the international market; its row format is fixed by [DataParser_InternationalIndexCandlestick_Impl].
 */
data class InternationalIndexCandlestick(
    val serialNumber: Long,
    val index: Int,
    val commKey: String,
    val closePrice: Double,
    val timeRange: Long,
    val openPrice: Double,
    val highestPrice: Double,
    val lowestPrice: Double,
    val priceChange: Double,
    val amountInRange: Long,
    val totalAmount: Long,
    val timestamp: Long,
    val totalPriceInRange: Long,
    val totalPrice: Long,
) : AdditionalInformation()
