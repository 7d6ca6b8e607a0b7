package com.privovio.publicfeature.cache

/**
 * A cached value with the time (epoch millis) it expires at.
 */
data class ExpirableCacheWrapper<T>(
    val data: T?,
    val expiredTime: Long,
    private val readTime: Long = System.currentTimeMillis(),
) {
    val isExpired: Boolean get() = readTime >= expiredTime

    /**
     * The value, or null once it has expired.
     */
    val dataIfNotExpire: T? get() = if (isExpired) null else data
}
