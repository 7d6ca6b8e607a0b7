/*
 * Fetches the list of all Taiwan stocks through RealTimeAfterMarketWeb.getDtno, turns the tabular
 * response into ResponseStock rows and then into sorted RepositoryStock values, and keeps the
 * result in CacheSource for one hour. getDataFromService reads the column titles of the response
 * and matches them by reflection to the @SerializedName values on ResponseStock's constructor
 * parameters. It then builds one ResponseStock per data row by calling the primary constructor
 * with the matched cells. toRepositoryStocks drops rows without an id or name. The cache hooks
 * always use the lazily built companion key, whatever key the base repository passes in.
 */
package com.privovio.superdaytraderk.repositoryusecase.dtnostocks

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.NoArgumentBaseRepository
import com.privovio.superdaytraderk.repositoryusecase.stocknamemap.StockProperty
import com.privovio.superdaytraderk.stuff.CacheKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.TimeUnit
import kotlin.collections.associateBy
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

/**
 * 取得所有台股的標的
 */
class AllStockListRepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
    private val cacheSource: CacheSource?
) : NoArgumentBaseRepository<List<RepositoryStock>>(), AllStockListRepository {

    /**
     * 參考
     * search:
     * 1|所有上市股|A058|上市上櫃='1';2|所有上櫃股|A058|上市上櫃='2';A039-5|指數型股票基金|A040|所屬ID='5';A039-2135|指數投資證券|A040|所屬ID='2135'
     * @return Single<List<RepositoryStock>>
     */
    override fun getDataFromService(): Single<List<RepositoryStock>> {
        // rxSingle runs the block as a coroutine and emits its value; an exception thrown inside,
        // such as from getOrThrow, becomes the Single's error.
        return rxSingle {
            val stocks = realTimeAfterMarketWeb.getDtno(
                12192262,
                "SPMode=2;DTMode=0;",
                "1|所有上市股|A058|上市上櫃='1';2|所有上櫃股|A058|上市上櫃='2';A039-5|指數型股票基金|A040|所屬ID='5';A039-2135|指數投資證券|A040|所屬ID='2135'",
                "",
                0L
            ).getOrThrow().let { response ->
                val titleMapping: Map<String, Int> = response.getTitleIndexMapping()
                // requireNotNull fails if ResponseStock has no primary constructor, and the
                // constructor is made accessible so it can be called reflectively below.
                val constructor =
                    requireNotNull(ResponseStock::class.primaryConstructor).apply {
                        isAccessible = true
                    }
                // Properties are keyed by name so each constructor parameter can find the backing
                // field that carries its @SerializedName.
                val property: Map<String, KProperty1<ResponseStock, *>> =
                    ResponseStock::class.memberProperties.associateBy(KProperty<*>::name)

                // Pairs of (parameter class, column index) in constructor order; -1 when no column matches
                val orderIndex = constructor.parameters.mapNotNull { constructorParameter ->
                    val field = property[constructorParameter.name]?.javaField
                    // A parameter without a same-named backing field is skipped, while one with a
                    // field but no @SerializedName throws.
                    field?.annotations?.filterIsInstance<SerializedName>()?.let { annotations ->
                        val mainName =
                            annotations.firstOrNull()
                                ?: throw IllegalArgumentException("Field ${field.name} not set the @SerializedName.")
                        // Example: if the titles map 股票代號 to column 0, the id parameter becomes
                        // the pair (String::class, 0).
                        val index = if (titleMapping[mainName.value] != null) {
                            val mainIndex = titleMapping[mainName.value]!!
                            constructorParameter.type.jvmErasure to mainIndex
                        } else {
                            // Falls back to the first alternate title present; ResponseStock
                            // declares no alternates, so an absent title yields -1 and later an
                            // empty string.
                            val alternateIndex =
                                mainName.alternate
                                    .mapNotNull { annotationName -> titleMapping[annotationName] }
                                    .firstOrNull() ?: -1

                            constructorParameter.type.jvmErasure to alternateIndex
                        }
                        index
                    }
                }
                // A null data list gives an empty list. getOrNull returns null for index -1 or a
                // short row. String cells are passed as they are (a missing one as an empty string),
                // and other types are parsed from the cell text with Gson.
                response.data?.map { list ->
                    constructor.call(*orderIndex.map { (kClass, index) ->
                        when (kClass) {
                            // Every ResponseStock parameter is a String, so all of its cells take
                            // this branch.
                            String::class -> list?.getOrNull(index) ?: ""
                            else -> gson.fromJson(list?.getOrNull(index), kClass.java)
                        }
                    }.toTypedArray())
                } ?: emptyList()
            }
            stocks
        }.map {
            // The conversion runs on the list the coroutine emits, after the request and parsing
            // have finished.
            it.toRepositoryStocks()
        }
    }

    private fun List<ResponseStock>.toRepositoryStocks(): List<RepositoryStock> {
        return this.mapNotNull {
            // Rows with a blank id or name, including those whose column was not found, are
            // dropped; the rest are sorted by id as text, so 1101 comes before 2330.
            if (it.id.isNotBlank() && it.name.isNotBlank()) {
                RepositoryStock(
                    id = it.id,
                    name = it.name,
                    property = StockProperty.searchType(it.property)
                )
            } else {
                null
            }
        }.sortedBy { it.id }
    }

    /**
     * Calls the base getData without forcing an update.
     */
    override fun getData(): Single<List<RepositoryStock>> = getData(isForceUpdate = false)

    override fun getCacheKey(): String {
        return Companion.cacheKey
    }

    override fun setCacheData(cacheKey: String, data: List<RepositoryStock>) {
        // The passed cacheKey is ignored; the list is stored under the companion key for one hour,
        // and nothing is written when cacheSource is null.
        cacheSource?.putExpirable(
            key = Companion.cacheKey,
            value = data,
            type = ListOf(RepositoryStock::class.java),
            duration = 1,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCachedData(cacheKey: String): Any? {
        // Reads the same companion key, and gives null when cacheSource is null.
        return cacheSource?.getExpirable(
            key = Companion.cacheKey,
            type = ListOf(RepositoryStock::class.java)
        )
    }

    companion object {
        /**
         * Computed once on first use and shared by all instances.
         */
        private val cacheKey by lazy { CacheKey.AllStockList.getCacheKey() }
    }

}
