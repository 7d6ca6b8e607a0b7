package com.privovio.publicfeature.additionalinformation.internationalfuturessettlementprice

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record of the international market; its row format is fixed by [DataParser_InternationalFuturesSettlementPrice_Impl].
 */
data class InternationalFuturesSettlementPrice(
    val serialNumber: Long,
    val id: String,
    val refPrice: Double,
) : AdditionalInformation()
