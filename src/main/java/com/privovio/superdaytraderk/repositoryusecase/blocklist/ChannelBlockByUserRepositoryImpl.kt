/*
 * Keeps the current user's blocked channel ids. Reads check an expirable cache first and go to the
 * backend only when it returns nothing. Cache misses that happen while a fetch is still pending
 * share one network Single held in cacheSingle, which is cleared when that fetch ends. Block and
 * unblock call the backend, treat any response whose isSuccess is not true as
 * RequestFailedException, and on success patch the cached list so later reads see the change
 * without refetching.
 */
package com.privovio.superdaytraderk.repositoryusecase.blocklist

import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.superdaytraderk.internal.RequestFailedException
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.stuff.CacheKey
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.TimeUnit

class ChannelBlockByUserRepositoryImpl(
    private val oceanWeb: OceanWeb,
    private val cacheSource: CacheSource?,
    user: User,
): ChannelBlockByUserRepository {

    /**
     * The pending network fetch shared by callers. It is read and written only while holding this
     * object's monitor.
     */
    private var cacheSingle: Single<List<Long>>? = null

    /**
     * The cache key is derived once from the user's guid, so each user has a separate cache entry.
     */
    private val cacheKey: String = CacheKey.Blacklist.getCacheKey(user.guid)

    /**
     * A cache hit is returned as is, and a null from getCachedList falls through to the network.
     * Any error, including a failed request, becomes an empty list, so callers never see a
     * failure.
     */
    override fun getBlocklist(): Single<List<Long>> {
        return getDataFromCache(cacheKey)
            .switchIfEmpty(Single.defer { getDataFromNetwork(cacheKey) })
            .onErrorReturn { emptyList() }
    }

    override fun blockChannel(channelId: Long): Completable {
        // isSuccess is nullable, so null counts as failure, the same as false.
        return rxSingle { oceanWeb.putOnBlackList(channelId).getOrThrow() }
            .flatMapCompletable {
                if (it.isSuccess == true) {
                    Completable.complete()
                } else {
                    Completable.error(RequestFailedException())
                }
            }
            .doOnComplete {
                // The cache is patched only when an entry exists; otherwise the next read fetches
                // from the network. Example: cached [3, 7] plus blocking 9 gives [3, 7, 9], and
                // plus appends the id even if it is already there.
                getCachedList(cacheKey)?.let { originalList ->
                    val newList = originalList + channelId
                    setCachedList(cacheKey, newList)
                }
            }
    }

    override fun unblockChannel(channelId: Long): Completable {
        return rxSingle { oceanWeb.spinOffBlackList(channelId).getOrThrow() }
            .flatMapCompletable {
                if (it.isSuccess == true) {
                    Completable.complete()
                } else {
                    Completable.error(RequestFailedException())
                }
            }
            .doOnComplete {
                // List minus drops only the first matching element. Example: cached [3, 9, 9]
                // minus 9 gives [3, 9].
                getCachedList(cacheKey)?.let { originalList ->
                    val newList = originalList - channelId
                    setCachedList(cacheKey, newList)
                }
            }
    }

    private fun getDataFromCache(cacheKey: String): Maybe<List<Long>> {
        // A null from the callable makes the Maybe complete empty, which triggers switchIfEmpty in
        // getBlocklist.
        return Maybe.fromCallable { getCachedList(cacheKey) }
    }

    /**
     * Synchronized makes the check and set of cacheSingle atomic. A second caller during a pending
     * fetch gets the same cache()-backed Single, so only one request is made and its result is
     * replayed to every subscriber.
     */
    @Synchronized
    private fun getDataFromNetwork(cacheKey: String): Single<List<Long>> {
        // Holds this particular Single, so the clearing step resets cacheSingle only if it has not
        // already been replaced by a newer fetch.
        var shared: Single<List<Long>>? = null
        return cacheSingle ?: rxSingle { oceanWeb.getBlackList().getOrThrow() }
            .map { response ->
                response.channelIds?.filterNotNull().orEmpty()
            }
            .doOnSuccess { blackList ->
                setCachedList(cacheKey, blackList)
            }
            .doOnEvent { _, _ ->
                synchronized(this@ChannelBlockByUserRepositoryImpl) {
                    // The shared Single is cleared after success or error, so an error is not
                    // replayed to later readers and the next miss starts a new request.
                    if (cacheSingle === shared) cacheSingle = null
                }
            }
            .cache()
            .also {
                shared = it
                cacheSingle = it
            }
    }

    /**
     * 從後端取得的魚塭黑名單快取
     */
    private fun getCachedList(cacheKey: String): List<Long>? {
        return cacheSource?.getExpirable(
            key = cacheKey,
            type = ListOf(Long::class.javaObjectType)
        )
    }

    /**
     * 在設定值的時候，設定資料的過期時間
     */
    private fun setCachedList(cacheKey: String, blocklist: List<Long>) {
        // Every write sets a five-minute expiry, including the patches made by block and unblock.
        cacheSource?.putExpirable(
            key = cacheKey,
            value = blocklist,
            type = ListOf(Long::class.javaObjectType),
            duration = 5,
            timeUnit = TimeUnit.MINUTES
        )
    }
}
