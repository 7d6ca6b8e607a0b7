package com.privovio.publicfeature.additionalinformation.internationalindexcommodity

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * The trading day of a InternationalIndex commodity; see CommodityValidTime.
 */
data class InternationalIndexCommodityValidTime(
    val commKey: String,
    val expiredTime: Long,
    val startTime: Long,
    val openTime: Long,
    val closeTime: Long,
    val liquidateTime: Long,
) : AdditionalInformation()
