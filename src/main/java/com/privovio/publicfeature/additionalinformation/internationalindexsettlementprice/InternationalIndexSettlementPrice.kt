package com.privovio.publicfeature.additionalinformation.internationalindexsettlementprice

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record of the international market; its row format is fixed by [DataParser_InternationalIndexSettlementPrice_Impl].
 */
data class InternationalIndexSettlementPrice(
    val serialNumber: Long,
    val id: String,
    val refPrice: Double,
) : AdditionalInformation()
