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

    /**
     * The result stays valid until [time] [timeUnit] past midnight (Taipei) of the next day, e.g.
     * `OneDay(9, HOURS)`: until 09:00 tomorrow.
     */
    data class OneDay(
        val time: Long,
        val timeUnit: TimeUnit,
    ) : CacheStrategy()

    /** When a result fetched at [nowMillis] expires. */
    fun expiredAt(nowMillis: Long): Long = when (this) {
        is Plus -> nowMillis + durationMillis
        is OneDay -> timeUnit.toMillis(time) + java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("Asia/Taipei")).run {
            timeInMillis = nowMillis
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
            add(java.util.Calendar.DAY_OF_MONTH, 1)
            timeInMillis
        }
    }
}
