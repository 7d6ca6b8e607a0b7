package com.privovio.domain_additionalinformation.data

/**
 * The trading day of a commodity (epoch millis): from [startTime] its data is valid until
 * [expiredTime]; the market opens at [openTime], closes at [closeTime] and settles at
 * [liquidateTime].
 */
data class CommodityValidTime(
    val commKey: String,
    val expiredTime: Long,
    val startTime: Long,
    val openTime: Long,
    val closeTime: Long,
    val liquidateTime: Long,
) : AdditionalInformation()
