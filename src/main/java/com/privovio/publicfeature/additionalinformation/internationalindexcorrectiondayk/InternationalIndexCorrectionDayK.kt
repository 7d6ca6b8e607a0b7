package com.privovio.publicfeature.additionalinformation.internationalindexcorrectiondayk

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record of the international market; its row format is fixed by [DataParser_InternationalIndexCorrectionDayK_Impl].
 */
data class InternationalIndexCorrectionDayK(
    val serialNumber: Long,
    val commKey: String,
    val open: Double,
    val high: Double,
    val low: Double,
    val dealPrice: Double,
) : AdditionalInformation()
