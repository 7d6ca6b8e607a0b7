/*
 * Fetches one broker table per dtno from the after-market web service, reads the id and name
 * columns by their titles, and returns a single de-duplicated broker list. getCacheKey,
 * getCachedData and setCacheData give the base repository an order-independent key and a one-day
 * expirable entry of the same list type, so a cached list is read back as RepositoryBroker items.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.broker

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.privovio.superdaytraderk.repositoryusecase.broker.RepositoryBroker
import com.privovio.superdaytraderk.stuff.CacheKey
import com.privovio.superdaytraderk.utils.md5
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 明日沖券商：每個 dtno (由 Remote Config 給) 是一張券商表 (代號, 名稱)，合併成一份券商清單。
 */
class TomorrowTradeBrokerRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<List<String>, List<RepositoryBroker>>() {

    override suspend fun getDataFromService(param: List<String>): List<RepositoryBroker> {
        // A dtno that is not a number is skipped; a broker listed by several tables is kept once.
        return param.mapNotNull { it.trim().toLongOrNull() }.flatMap { dtno ->
            val response = withContext(Dispatchers.IO) {
                // Each dtno is requested in turn on the IO dispatcher; a failure on any one
                // throws, and the rows already read from the other tables are discarded.
                realTimeAfterMarketWeb.getDtno(dtno, "SPMode=0;DTMode=0;", "", "", 0)
            }.getOrThrow()
            val titleMap = response.getTitleIndexMapping()
            // A missing column gives index -1, for which getOrNull returns null, so every row of
            // that table is dropped rather than misread.
            val idIndex = titleMap[COLUMN_ID] ?: -1
            val nameIndex = titleMap[COLUMN_NAME] ?: -1
            response.data.orEmpty().mapNotNull { row ->
                val id = row?.getOrNull(idIndex).orEmpty()
                // A null row, or a row too short to reach either column, yields an empty string
                // and is skipped below.
                val name = row?.getOrNull(nameIndex).orEmpty()
                if (id.isEmpty() || name.isEmpty()) null else RepositoryBroker(id = id, name = name)
            }
        }.distinct()
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, dataType)
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryBroker>) {
        // Entries expire one day after being written, as the trade rows do.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = dataType,
            duration = 1,
            timeUnit = TimeUnit.DAYS
        )
    }

    override fun getCacheKey(param: List<String>): String {
        // The same dtno list in any order gives the same key.
        val dtnoMd5 = md5 { digest ->
            param.distinct().sorted().forEach { digest.update(it.toByteArray()) }
        }
        // For example, ["2","1"] and ["1","2","1"] both hash "1" then "2", and the key becomes
        // "tomorrow_trade_broker_" followed by that hash.
        return CacheKey.TomorrowTrade.getCacheKey("broker_$dtnoMd5")
    }

    /**
     * The same element type is used to write and to read entries, so both sides agree on
     * RepositoryBroker.
     */
    private val dataType: ListOf
        get() = ListOf(RepositoryBroker::class.java)

    companion object {
        // Titles are looked up in the response's title-to-index mapping, so they must match the
        // table's header text exactly.
        private const val COLUMN_ID = "代號"
        private const val COLUMN_NAME = "名稱"
    }
}
