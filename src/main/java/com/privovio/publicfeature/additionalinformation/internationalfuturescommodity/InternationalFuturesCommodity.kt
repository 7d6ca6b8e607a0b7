package com.privovio.publicfeature.additionalinformation.internationalfuturescommodity

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record of the international market; its row format is fixed by [DataParser_InternationalFuturesCommodity_Impl].
 */
data class InternationalFuturesCommodity(
    val id: String,
    val openTime: Long,
    val closeTime: Long,
) : AdditionalInformation()
