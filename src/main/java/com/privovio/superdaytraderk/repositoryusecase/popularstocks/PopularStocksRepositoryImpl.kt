/*
 * Serves a list of popular stocks from an expiring cache when the cache holds enough entries, and
 * otherwise falls back to the inherited getData with a forced update. getDataFromService calls the
 * remote popular-stocks endpoint and turns its ranked entries into Stock values. getCacheKey,
 * setCacheData and getCachedData supply the cache hooks for the base class, and because every
 * count shares one key, one cached list answers requests of any size up to its length.
 */
package com.privovio.superdaytraderk.repositoryusecase.popularstocks

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody.GetPopularStocksParam
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.stuff.CacheKey

import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.rx2.rxSingle

/**
 * 熱門個股 Repo
 */
class PopularStocksRepositoryImpl(
    private val mobileOceanWeb: MobileOceanWeb,
    private val cacheSource: CacheSource,
) : BaseRepository<Int, List<Stock>>(), PopularStocksRepository {

    override fun getPopularStocks(fetchCount: Int): Single<List<Stock>> {
        // An empty Maybe switches to the service path; it comes from a missing cache entry or from
        // a cached list shorter than requested.
        return getDataFromCache(fetchCount).switchIfEmpty(getData(fetchCount, isForceUpdate = true))
    }

    /**
     * Null entries are dropped and the rest are ordered by ascending ranking; a null stocks list
     * yields an empty result.
     */
    override fun getDataFromService(param: Int): Single<List<Stock>> {
        return rxSingle {
            val request = GetPopularStocksParam(
                count = param,
                farward = 0,
            )
            // A thrown failure here becomes the error of the returned Single.
            return@rxSingle mobileOceanWeb.getPopularStocks(param = request).getOrThrow()
        }.map { response ->
            response.stocks
                ?.filterNotNull()
                ?.sortedBy { it.ranking }
                ?.mapNotNull { rank ->
                    val id = rank.key
                    val name = rank.name
                    // Entries without both a key and a name are skipped, so the result may hold
                    // fewer stocks than the requested count.
                    if (id != null && name != null) {
                        Stock(
                            id = id,
                            name = name,
                        )
                    } else {
                        null
                    }
                } ?: emptyList()
        }
    }

    private fun getDataFromCache(param: Int): Maybe<List<Stock>> {
        return Maybe.fromCallable<List<Stock>> { getCachedData(getCacheKey(param)) }.flatMap {
            // For example, with 20 cached stocks a request for 10 returns the first 10, while a
            // request for 30 misses.
            if (it.size >= param) {
                Maybe.just(it.take(param))
            } else {
                Maybe.empty()
            }
        }
    }

    override fun getCacheKey(param: Int): String {
        // The count is ignored, so requests of every size read and write the same entry.
        return CacheKey.PopularStocks.getCacheKey()
    }

    override fun setCacheData(cacheKey: String, data: List<Stock>) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(Stock::class.java),
            // No expiry was given: kept one hour, as the other repositories that cached without one.
            duration = 1,
            timeUnit = TimeUnit.HOURS,
        )
    }

    override fun getCachedData(cacheKey: String): List<Stock>? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = ListOf(Stock::class.java),
        )
    }

}
