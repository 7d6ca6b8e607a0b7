/*
 * Fetches the related stocks of one stock from the backend and caches them for an hour, by giving
 * BaseRepository a service fetch, a cache key per stock id, and a typed cache read and write. The
 * service result is turned into RepositoryRelatedStock items, and entries with an empty id are
 * dropped. getData always passes isForceUpdate = false, so the base class decides whether the
 * cache or the service is used.
 */
package com.privovio.superdaytraderk.repositoryusecase.relatedstock

import android.annotation.SuppressLint
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository
import com.privovio.superdaytraderk.backendlib.relatedstockfetcher.RelatedStockFetcher
import com.privovio.superdaytraderk.backendlib.relatedstockfetcher.param.GetRelatedStockListParam
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.stuff.CacheKey
import io.reactivex.Single
import java.util.concurrent.TimeUnit

internal class RelatedStockRepositoryImpl(
    private val relatedStockFetcher: RelatedStockFetcher,
    private val cacheSource: CacheSource?,
    private val user: User
): BaseRepository<String, List<RepositoryRelatedStock>>(),
    RelatedStockRepository
{
    @SuppressLint("CheckResult")
    override fun getDataFromService(param: String): Single<List<RepositoryRelatedStock>> {
        // Asks the fetcher for 5 related stocks and sends the user's auth token with the request.
        return relatedStockFetcher.getRelatedStockList(
            GetRelatedStockListParam(
                stockId = param,
                fetchCount = 5
            ),
            user.authToken
        ).map {
            // Entries with an empty stockId are dropped, so a response with ids "" and "A" gives
            // one item; the score is kept as correlation.
            it.relatedStocks.mapNotNull {
                if (it.stockId.isNotEmpty()){
                    RepositoryRelatedStock(
                        stockId = it.stockId,
                        stockName = it.stockName,
                        correlation = it.score
                    )
                }else{
                    null
                }
            }
        }
    }

    override fun getData(stockId: String): Single<List<RepositoryRelatedStock>> = getData(stockId, isForceUpdate = false)

    override fun getCacheKey(param: String): String {
        return CacheKey.RelatedStock.getCacheKey(
            param = param
        )
    }

    override fun getCachedData(cacheKey: String): Any? {
        // With a null cacheSource this returns null instead of a cached list.
        return cacheSource?.getExpirable(
            key = cacheKey,
            type = ListOf(RepositoryRelatedStock::class.java)
        )
    }

    override fun setCacheData(cacheKey: String, data: List<RepositoryRelatedStock>) {
        // Entries expire after one hour; with a null cacheSource nothing is stored.
        cacheSource?.putExpirable(
            key = cacheKey,
            value = data,
            type = ListOf(RepositoryRelatedStock::class.java),
            duration = 1,
            timeUnit = TimeUnit.HOURS
        )
    }
}
