package com.privovio.publicfeature.additionalinformation.usastockcommodity

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * The trading day of a US stock; see CommodityValidTime.
 */
data class UsaStockCommodityValidTime(
    val commKey: String,
    val expiredTime: Long,
    val startTime: Long,
    val openTime: Long,
    val closeTime: Long,
    val liquidateTime: Long,
) : AdditionalInformation()
