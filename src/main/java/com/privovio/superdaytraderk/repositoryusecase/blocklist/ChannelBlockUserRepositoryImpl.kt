/*
 * Returns the current user's blocked channel ids, reading an expiring cache entry keyed by the
 * user's guid first and calling the network only when that yields nothing. A network result is
 * written back to the cache for five minutes. Concurrent misses share one request through
 * cacheSingle, which is cleared once the request ends. Any failure becomes an empty list.
 */
package com.privovio.superdaytraderk.repositoryusecase.blocklist

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.stuff.CacheKey
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.TimeUnit

class ChannelBlockUserRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val cacheSource: CacheSource?,
    user: User
): ChannelBlockUserRepository {
    private val guid = user.guid

    /**
     * Pending network request, kept from creation until its first success or error so later
     * callers join it instead of starting another.
     */
    private var cacheSingle: Single<List<Long>>? = null

    private fun getBlocklistKey(guid: String): String {
        return CacheKey.Blocklist.getCacheKey(guid)
    }

    private fun getDataFromCache(guid: String): Maybe<List<Long>> {
        // fromCallable completes empty when the callable returns null, which happens when
        // cacheSource is null or has no entry; that empty completion triggers the network
        // fallback.
        return Maybe.fromCallable<List<Long>> {
            val blocklistKey = getBlocklistKey(guid)
            // javaObjectType gives the boxed Long class, so the list element type matches what
            // putExpirable stores.
            val dataType = ListOf(Long::class.javaObjectType)
            cacheSource?.getExpirable<List<Long>>(blocklistKey, dataType)
        }
    }

    private fun getDataFromNetwork(guid: String): Single<List<Long>> {
        val blocklistKey = getBlocklistKey(guid)

        // Reuse the in-flight request so concurrent callers share one network call
        val single = cacheSingle ?: rxSingle { oceanWeb.getBlockList().getOrThrow() }
            .map { response ->
                response.channelIds?.filterNotNull() ?: emptyList()
            }
            .doOnSuccess { blocklist ->
                cacheSource?.putExpirable(blocklistKey, blocklist, ListOf(Long::class.javaObjectType), 5L, TimeUnit.MINUTES)
            }
            .doOnEvent { _, _ ->
                cacheSingle = null
            }
            .cache()

        // When a request was already pending this stores the same instance again.
        cacheSingle = single
        return single
    }

    override fun getBlocklist(): Single<List<Long>> {
        return getDataFromCache(guid)
            .switchIfEmpty(Single.defer { getDataFromNetwork(guid) })
            .onErrorReturn {
                // Cache and network errors both end here, so callers cannot tell a failure from an
                // empty blocklist.
                emptyList()
            }
    }
}
