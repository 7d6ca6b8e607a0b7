package com.privovio.domain_additionalinformation.data

/**
 * How long cached data of one product type stays valid: from [startTime] until [expiredTime]
 * (epoch millis).
 */
data class MarketDataCacheValidTime(
    val productType: String,
    val startTime: Long,
    val expiredTime: Long,
) : AdditionalInformation()
