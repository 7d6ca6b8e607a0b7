package com.privovio.publicfeature.additionalinformation.internationalindexcommodity

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 附加資訊 record of the international market; its row format is fixed by [DataParser_InternationalIndexCommodity_Impl].
 */
data class InternationalIndexCommodity(
    val id: String,
    val openTime: Long,
    val closeTime: Long,
) : AdditionalInformation()
