package com.privovio.publicfeature.additionalinformation.internationalfuturescommodity

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * The trading day of a InternationalFutures commodity; see CommodityValidTime.
 */
data class InternationalFuturesCommodityValidTime(
    val commKey: String,
    val expiredTime: Long,
    val startTime: Long,
    val openTime: Long,
    val closeTime: Long,
    val liquidateTime: Long,
) : AdditionalInformation()
