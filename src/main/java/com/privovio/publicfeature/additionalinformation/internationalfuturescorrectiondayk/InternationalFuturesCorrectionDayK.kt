package com.privovio.publicfeature.additionalinformation.internationalfuturescorrectiondayk

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record of the international market; its row format is fixed by [DataParser_InternationalFuturesCorrectionDayK_Impl].
 */
data class InternationalFuturesCorrectionDayK(
    val serialNumber: Long,
    val commKey: String,
    val open: Double,
    val high: Double,
    val low: Double,
    val dealPrice: Double,
) : AdditionalInformation()
