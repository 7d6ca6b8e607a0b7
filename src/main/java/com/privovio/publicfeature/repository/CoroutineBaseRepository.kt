package com.privovio.publicfeature.repository

/**
 * Cache-then-service template: [getData] answers from the cache when it holds the value for the
 * parameter, else fetches it from the service and caches it. A failure is returned, not cached.
 */
abstract class CoroutineBaseRepository<P, R> {

    abstract suspend fun getDataFromService(param: P): R

    /**
     * The cached value for [cacheKey], or null when there is none (or it has expired).
     */
    abstract suspend fun getCachedData(cacheKey: String): Any?

    abstract suspend fun setCacheData(cacheKey: String, data: R)

    abstract fun getCacheKey(param: P): String

    /**
     * @param isForceUpdate skip the cache and fetch from the service
     */
    suspend fun getData(param: P, isForceUpdate: Boolean = false): Result<R> = runCatching {
        val cacheKey = getCacheKey(param)
        if (!isForceUpdate) {
            @Suppress("UNCHECKED_CAST")
            (getCachedData(cacheKey) as R?)?.let { return@runCatching it }
        }
        getDataFromService(param).also { setCacheData(cacheKey, it) }
    }
}

/**
 * [CoroutineBaseRepository] of data that takes no parameter.
 */
abstract class CoroutineNoArgumentBaseRepository<R> {

    abstract suspend fun getDataFromService(): R

    abstract suspend fun getCachedData(cacheKey: String): Any?

    abstract suspend fun setCacheData(cacheKey: String, data: R)

    abstract fun getCacheKey(): String

    suspend fun getData(isForceUpdate: Boolean = false): Result<R> = runCatching {
        val cacheKey = getCacheKey()
        if (!isForceUpdate) {
            @Suppress("UNCHECKED_CAST")
            (getCachedData(cacheKey) as R?)?.let { return@runCatching it }
        }
        getDataFromService().also { setCacheData(cacheKey, it) }
    }
}
