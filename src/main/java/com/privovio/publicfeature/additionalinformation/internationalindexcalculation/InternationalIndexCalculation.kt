package com.privovio.publicfeature.additionalinformation.internationalindexcalculation

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record of the international market; its row format is fixed by [DataParser_InternationalIndexCalculation_Impl].
 */
data class InternationalIndexCalculation(
    val serialNumber: Long,
    val commKey: String,
    val index: Int,
    val dealPrice: Double,
    val change: Double,
    val changeRate: Double,
    val dealAmount: Long,
    val totalAmount: Long,
    val timeStamp: Long,
    val transactionAmount: Long,
) : AdditionalInformation()
