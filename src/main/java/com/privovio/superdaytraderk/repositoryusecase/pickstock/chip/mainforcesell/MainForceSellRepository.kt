/*
 * Fetches, for a date parameter, each stock's recent-day net buy/sell percentage of the top 15
 * main forces, maps the rows to RepositoryMainForceSell, and caches the list for six hours. It
 * overrides the fetch, cache read, cache write and cache key hooks of CoroutineBaseRepository, and
 * the one parameter feeds both AssignDate and the cache key.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcesell

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.privovio.superdaytraderk.stuff.CacheKey
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 最近一日15大主力賣超比
class MainForceSellRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson,
) : CoroutineBaseRepository<String, List<RepositoryMainForceSell>>() {

    /**
     * The request runs on the IO dispatcher, and getOrThrow makes a failed call throw to the
     * caller rather than return an empty list.
     */
    override suspend fun getDataFromService(param: String) =
        withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                28441643,
                "OrderFlds=2|A;SPMode=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0
            )
        }
            .getOrThrow()
            .run {
                // The response's title-to-index mapping is used to fill each ResponseMainForceSell
                // by its SerializedName column titles.
                transformToModel<ResponseMainForceSell>(mapping = getTitleIndexMapping(), gson = gson)
            }
            .mapTo(arrayListOf()) {
                // toDoubleOrNull and toLongOrNull give null for a blank or non-numeric value, so
                // one bad cell doesn't fail the whole list.
                RepositoryMainForceSell(
                    stockId = it.id,
                    buySell = it.buySell.toDoubleOrNull(),
                    volume =it.volume.toLongOrNull()
                )
            }

    override suspend fun getCachedData(cacheKey: String): Any? =
        cacheSource.getExpirable(cacheKey, dataType)

    override suspend fun setCacheData(cacheKey: String,data: List<RepositoryMainForceSell>) {
        // Read and write pass the same dataType, so both sides agree on the stored element type;
        // entries expire six hours after being written.
        cacheSource.putExpirable(cacheKey, data, dataType, 6, TimeUnit.HOURS)
    }

    override fun getCacheKey(param: String) = CacheKey.MainForceSell.getCacheKey(param)
    private val dataType: ListOf
        get() = ListOf(RepositoryMainForceSell::class.java)
}
