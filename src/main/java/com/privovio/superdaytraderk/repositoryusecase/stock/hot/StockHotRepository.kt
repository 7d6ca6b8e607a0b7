/*
 * Fetches a list of popular stocks from the backend, keeps only entries with a key and a name,
 * orders them by ranking and caches the result for two hours. The class overrides the service
 * fetch, the cache read and write, and the cache-key derivation of CoroutineBaseRepository. All
 * four are keyed by the same Int parameter.
 */
package com.privovio.superdaytraderk.repositoryusecase.stock.hot

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody.GetPopularStocksParam
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.RepositoryStock
import com.privovio.superdaytraderk.stuff.CacheKey
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StockHotRepository(
    private val mobileOceanWeb: MobileOceanWeb,
    private val cacheSource: CacheSource
) : CoroutineBaseRepository<Int, List<RepositoryStock>>() {

    /**
     * The param becomes the first argument of GetPopularStocksParam, with 0 as the second. A
     * failed call throws through getOrThrow, and a null stocks field yields an empty list.
     */
    override suspend fun getDataFromService(param: Int): List<RepositoryStock> = withContext(Dispatchers.IO) {
        mobileOceanWeb.getPopularStocks(GetPopularStocksParam(param, 0)).getOrThrow().stocks ?: emptyList()
    }.filterNotNull()
        .sortedBy { it.ranking }
        .mapNotNull { stock ->
            val key = stock.key
            val name = stock.name
            // Skip entries without key or name, and the "TWA00" entry
            if (key != null && name != null && key != "TWA00") {
                RepositoryStock(
                    id = key,
                    name = name
                )
            } else null
        }

    /**
     * Reads with the same ListOf(RepositoryStock) type that setCacheData writes with, so stored
     * entries come back as that element type.
     */
    override suspend fun getCachedData(cacheKey: String): Any? =
        cacheSource.getExpirable(cacheKey, getDataType())

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryStock>) {
        cacheSource.putExpirable(cacheKey, data, getDataType(), EXPIRE_TIME_HOURS, TimeUnit.HOURS)
    }

    private fun getDataType(): ListOf = ListOf(RepositoryStock::class.java)

    /**
     * Each count gets its own cache entry; for example, param 10 builds the key from "10",
     * separate from the key for 20.
     */
    override fun getCacheKey(param: Int): String = CacheKey.StockHot.getCacheKey(param.toString())

    companion object {
        private const val EXPIRE_TIME_HOURS = 2L
    }
}
