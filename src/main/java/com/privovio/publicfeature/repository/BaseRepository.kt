/*
 * Both templates answer getData from the cache unless forced, and otherwise from the service. The
 * service's successful value is then cached under the same key; a failed service call is passed on
 * and caches nothing. Work is deferred, so the key and the cache are read anew at each
 * subscription rather than when getData is called.
 */
package com.privovio.publicfeature.repository

import io.reactivex.Single

/**
 * The Rx form of [CoroutineBaseRepository]: [getData] emits the cached value for the parameter,
 * or the service's, which it then caches.
 */
abstract class BaseRepository<P, R> {

    abstract fun getDataFromService(param: P): Single<R>

    abstract fun getCachedData(cacheKey: String): Any?

    abstract fun setCacheData(cacheKey: String, data: R)

    abstract fun getCacheKey(param: P): String

    fun getData(param: P, isForceUpdate: Boolean = false): Single<R> = Single.defer {
        val cacheKey = getCacheKey(param)
        // The cache returns Any?, so the cast is unchecked; a null entry, or a forced update,
        // counts as a miss.
        @Suppress("UNCHECKED_CAST")
        val cached = if (isForceUpdate) null else getCachedData(cacheKey) as R?
        if (cached != null) {
            Single.just(cached)
        } else {
            getDataFromService(param).doOnSuccess { setCacheData(cacheKey, it) }
        }
    }
}

/**
 * [BaseRepository] of data that takes no parameter.
 */
abstract class NoArgumentBaseRepository<R> {

    abstract fun getDataFromService(): Single<R>

    abstract fun getCachedData(cacheKey: String): Any?

    abstract fun setCacheData(cacheKey: String, data: R)

    abstract fun getCacheKey(): String

    fun getData(isForceUpdate: Boolean = false): Single<R> = Single.defer {
        val cacheKey = getCacheKey()
        @Suppress("UNCHECKED_CAST")
        val cached = if (isForceUpdate) null else getCachedData(cacheKey) as R?
        if (cached != null) {
            Single.just(cached)
        } else {
            getDataFromService().doOnSuccess { setCacheData(cacheKey, it) }
        }
    }
}
