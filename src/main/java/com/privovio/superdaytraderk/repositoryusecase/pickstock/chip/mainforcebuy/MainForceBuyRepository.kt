/*
 * Fetches one row per stock for the date given as param from the after-market service. It maps
 * each row into ResponseMainForceBuy through gson and converts it to RepositoryMainForceBuy with
 * nullable numbers. Results are cached per date under a CacheKey.MainForceBuy key and expire after
 * six hours.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcebuy

import com.privovio.backend2.base.extension.getMappingColumnList
import com.privovio.backend2.base.extension.getMappingInstance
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

//function: 主力買進比例
class MainForceBuyRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryMainForceBuy>>() {

    override suspend fun getDataFromService(param: String): List<RepositoryMainForceBuy> {
        // The param string is placed unchanged into AssignDate, so its format must match what the
        // service expects.
        val args = "OrderFlds=2|D;SPMode=0;DTMode=1;AssignDate=$param;"
        // The blocking call runs on the IO dispatcher, and getOrThrow makes a failed call throw
        // out of this method instead of producing an empty list.
        val response = withContext(Dispatchers.IO) {
            //盤後大數據
            realTimeAfterMarketWeb.getDtno(
                27845364,
                args,
                "",
                "",
                0
            )
        }.getOrThrow()
        // The column mapping is built once from this response and reused for every row below.
        val target = ResponseMainForceBuy::class.getMappingColumnList(response)
        // A response with null data gives an empty list, not an error.
        val buyList = response.data?.map { row ->
            target.getMappingInstance(row) {
                gson.fromJson(it, classType)
            }
        } ?: emptyList()
        // toDoubleOrNull and toLongOrNull give null for blank or non-numeric text, so a bad cell
        // becomes a null value instead of failing the whole list.
        return buyList.map { buy ->
            RepositoryMainForceBuy(
                stockId = buy.id,
                volume = buy.volume.toLongOrNull(),
                buySell = buy.buySell.toDoubleOrNull()
            )
        }
    }

    /**
     * The same dataType as setCacheData is used, so cached values read back as
     * RepositoryMainForceBuy lists.
     */
    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, dataType)
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryMainForceBuy>) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = dataType,
            duration = 6,
            timeUnit = TimeUnit.HOURS
        )
    }

    /**
     * Each param gets its own key, so each date is cached separately.
     */
    override fun getCacheKey(param: String): String {
        return CacheKey.MainForceBuy.getCacheKey(param)
    }

    private val dataType
        get() = ListOf(RepositoryMainForceBuy::class.java)
}
