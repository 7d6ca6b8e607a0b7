package com.privovio.publicfeature.additionalinformation.usastockcalculation

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record of the international market; its row format is fixed by [DataParser_UsaStockCalculation_Impl].
 */
data class UsaStockCalculation(
    val serialNumber: Long,
    val commKey: String,
    val index: Int,
    val dealPrice: Double,
    val change: Double,
    val changeRate: Double,
    val open: Double,
    val high: Double,
    val low: Double,
    val internationalKey: String,
    val dealAmount: Long,
    val totalAmount: Long,
    val dealTimeInMillis: Long,
    val transactionAmount: Long,
    val countryCode: Int,
) : AdditionalInformation()
