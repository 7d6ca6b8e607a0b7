/*
 * Searches stocks by keyword through CustomGroup2Web and caches each query's results for an hour,
 * by giving BaseRepository a service fetch, a per-query cache key and a typed cache read and
 * write. search is the ISearchProvider entry point and only calls getData with the query. The
 * suspend web call is bridged to an RxJava Single, and each raw item becomes a
 * StockWithMarketType.
 */
package com.privovio.superdaytraderk.repositoryusecase.search

import android.annotation.SuppressLint
import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.api.data.MarketType
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.BaseRepository
import com.privovio.superdaytraderk.stuff.CacheKey
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.TimeUnit

internal class SearchStockRepositoryImpl(
    private val customGroup2Web: CustomGroup2Web,
    private val cacheSource: CacheSource
) : SearchStockRepository,
    BaseRepository<String, List<StockWithMarketType>>() {

    override fun search(query: String): Single<List<StockWithMarketType>> {
        return getData(query)
    }

    // 取得搜尋股票的結果
    @SuppressLint("CheckResult")
    override fun getDataFromService(param: String): Single<List<StockWithMarketType>> {
        // Only Tse, Otc and Emerging markets are requested, so the UsaStock and InternationalIndex
        // branches below are reached only if the response still carries those types.
        val marketTypeArray = listOf(
            MarketType.Tse(),
            MarketType.Otc(),
            MarketType.Emerging(),
        )
        return rxSingle {
            val response = customGroup2Web.searchStocksByMarketTypes(
                keyword = param,
                language = Language.zhTw(1.0),
                marketTypes = marketTypeArray
            ).getOrThrow()
            response.mapNotNull {
                // Items without an id are dropped, and a missing name falls back to the id, so id
                // "X" with no name is shown as "X".
                val id = it.id ?: return@mapNotNull null
                val name = it.name ?: id
                // Any market type not matched below, null included, maps to Unknow.
                val marketType = when (it.marketType) {
                    is MarketType.Tse -> SearchResultMarketType.Tse
                    is MarketType.Otc -> SearchResultMarketType.Otc
                    is MarketType.Emerging -> SearchResultMarketType.Emerging
                    is MarketType.UsaStock -> SearchResultMarketType.UsaStock
                    is MarketType.InternationalIndex -> SearchResultMarketType.InternationalIndex
                    else -> SearchResultMarketType.Unknow
                }
                StockWithMarketType(
                    id = id,
                    name = name,
                    marketType = marketType
                )
            }
        }
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.SearchStock.getCacheKey(
            param
        )
    }

    override fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(
            cacheKey,
            ListOf(StockWithMarketType::class.java)
        )
    }

    override fun setCacheData(cacheKey: String, data: List<StockWithMarketType>) {
        // Cached search results expire after one hour.
        cacheSource.putExpirable(
            cacheKey,
            data,
            ListOf(StockWithMarketType::class.java),
            1, TimeUnit.HOURS
        )
    }
}
