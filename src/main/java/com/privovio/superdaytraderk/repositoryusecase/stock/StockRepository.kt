/*
 * Loads the stock list from a remote tabular query, turns each row into a ResponseStock by
 * matching its @SerializedName titles to column indexes through reflection, and then maps the
 * result to RepositoryStock. The overrides also provide cache hooks that read and write that list
 * under a fixed cache key with a six-hour expiry, using ListOf(RepositoryStock) as the stored
 * type.
 */
package com.privovio.superdaytraderk.repositoryusecase.stock

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineNoArgumentBaseRepository
import com.privovio.superdaytraderk.stuff.CacheKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

/**
 * Stock 的原生 Repository
 */
class StockRepository(private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
                      private val cacheSource: CacheSource,
                      private val gson: Gson) : CoroutineNoArgumentBaseRepository<List<RepositoryStock>>() {
    override suspend fun getDataFromService(): List<RepositoryStock> {
        // The query runs on the IO dispatcher, and getOrThrow rethrows a failed result, so a
        // service error ends the call instead of giving an empty list.
        val responseStockList = with(withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                    25692796L,
                    "GroupFlds=-1|G|A,-2|G;SPMode=2;DTMode=0;",
                    "",
                    "",
                    0L).getOrThrow()
        }) {
            // Each constructor parameter gets the index of its SerializedName title, else of the
            // first alternate title present, else -1. getOrNull(-1) yields null, so a missing
            // String column becomes "" while other types go through gson.fromJson. With the two
            // titles at indexes 0 and 1, a row [A, B] becomes ResponseStock(A, B). A null data
            // list gives an empty result. Columns are found by title, so their order in the
            // response does not matter.
            val titleMapping = this.titleIndexMapping  // 取出欄位名稱的 index。

            /**
             * 下面需要大量 reflect 處理資料。
             *
             *  1. 取得 Response 物件的建構子與屬性。
             *  2. 配對每個欄位對應到 modelIndex，取得 SerializeName 的後，取得 modelIndex。
             *  3. 取得對應的 modelIndex 後，將對應的資料填入進去。
             */
            val stockTransform = ResponseStock::class

            // 取得 primary constructor。
            val constructorParams = stockTransform.primaryConstructor
                ?: throw IllegalArgumentException("Required value was null.")
            constructorParams.isAccessible = true  // 開啟 private 參數的權限

            // 收集所有屬性，以名稱對應，下面會取用。
            val stockMemberPropertiesMapping = stockTransform.memberProperties.associateBy { property ->
                property.name
            }

            // 串接需要的 property 和 index。
            val filedClazzPair = constructorParams.parameters.map { parameter ->
                // 用這串去對應屬性。
                stockMemberPropertiesMapping[parameter.name]?.let { property ->
                    (property.javaField?.let { field ->

                        // 轉型回 Java，想取到 SerializeName(替代關鍵字)。
                        field.annotations
                            .filterIsInstance<SerializedName>()
                            .firstOrNull() ?: throw IllegalArgumentException("Field ${field.name} not set the @SerializedName.")
                    })?.let { serializedName ->
                        (titleMapping[serializedName.value] ?: serializedName.alternate.mapNotNull { titleMapping[it] }.firstOrNull() ?: -1).let { index ->
                            parameter.type.jvmErasure to index
                        }
                    }
                }
            }.filterNotNull()

            // 產生 List<Model> 資料。
            this.data?.map { dataItem ->
                filedClazzPair.map {
                    // 取得對應資料，沒有則為 null。
                    dataItem?.getOrNull(it.second).let { data ->
                        if (it.first == String::class) data ?: "" else gson.fromJson(data, it.first.java)
                    }
                }.toTypedArray().let { typeArray ->
                    constructorParams.call(*typeArray)
                }
            } ?: listOf()
        }

        // Keeps the order and count of the parsed rows and copies only id and name.
        return responseStockList.map {  // 轉換為 RepositoryStock
            RepositoryStock(it.id, it.name)
        }
    }

    /**
     * Returns whatever the cache holds for the key, read as a list of RepositoryStock through
     * dataType.
     */
    override suspend fun getCachedData(cacheKey: String): Any? = cacheSource.getExpirable(cacheKey, dataType)

    /**
     * Written entries expire six hours after they are stored.
     */
    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryStock>) {
        cacheSource.putExpirable(cacheKey, data, dataType, 6, TimeUnit.HOURS)
    }

    /**
     * The key comes from CacheKey.Stock, so every instance reads and writes the same entry.
     */
    override fun getCacheKey() = CacheKey.Stock.getCacheKey()

    /**
     * A new ListOf is built on each access, but reads and writes both describe the same element
     * class.
     */
    private val dataType: ListOf
        get() = ListOf(RepositoryStock::class.java)
}
