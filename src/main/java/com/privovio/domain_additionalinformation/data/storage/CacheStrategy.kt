package com.privovio.domain_additionalinformation.data.storage

import java.util.concurrent.TimeUnit

/**
 * How long a query result may be answered from the cache.
 */
sealed class CacheStrategy {

    /**
     * The result stays valid for [time] [timeUnit] after it was fetched.
     */
    data class Plus(
        val time: Long,
        val timeUnit: TimeUnit,
    ) : CacheStrategy() {
        val durationMillis: Long get() = timeUnit.toMillis(time)
    }
}
