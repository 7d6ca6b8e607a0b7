/*
 * Loads one day's after-market stock list from a remote table query and reduces each row to a
 * stock id, name and numeric volume. Each column is found by matching the column titles against
 * the @SerializedName value of each ResponseCrossUp20MA constructor field. Cached results are read
 * and written as a list of RepositoryCrossUp20MA under a key built from the same param, and they
 * expire after six hours.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup20ma

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.privovio.superdaytraderk.stuff.CacheKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import kotlin.jvm.java
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CrossUp20MARepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryCrossUp20MA>>() {

    override suspend fun getDataFromService(param: String): List<RepositoryCrossUp20MA> {
        // The param is inserted unchanged as the AssignDate value.
        val query =
            "OrderFlds=6|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=${param};"
        // The call runs on the IO dispatcher, and getOrThrow passes any failure on to the caller.
        val dtnoData = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                44556364L,
                query,
                "",
                "",
                0L
            )
        }.getOrThrow()

        val titleIndexMapping = dtnoData.getTitleIndexMapping()

        val constructor = ResponseCrossUp20MA::class.primaryConstructor?.apply { isAccessible = true }
            ?: throw IllegalArgumentException("Required value was null.")
        // Properties are looked up by name so each constructor parameter can reach its backing
        // Java field, which carries the @SerializedName annotation.
        val map = ResponseCrossUp20MA::class.memberProperties.associateBy {
            it.name
        }

        /**
         * 把 data model 每個 KProperty 都與 title index 以及 model 的 type 做出對應。
         */
        val parameters = constructor.parameters.mapNotNull { constructorParam ->
            val member = map[constructorParam.name] ?: return@mapNotNull null
            val field = member.javaField ?: return@mapNotNull null

            // To find mapping title index by SerializedName.
            val serializedName = field.annotations.filterIsInstance<SerializedName>().firstOrNull()
                ?: throw IllegalArgumentException("Field ${field.name} not set the @SerializedName.")
            // Get the index by serialized name.
            val index = titleIndexMapping[serializedName.value] ?: serializedName.alternate.firstNotNullOfOrNull { alternateName ->
                titleIndexMapping[alternateName]
            } ?: -1
            // Pairs keep constructor order, so they can later be passed to the constructor as
            // arguments. For example, titles {"股票代號":0,"股票名稱":1,"當沖成交量":5} give
            // [(String,0),(String,1),(String,5)]. If neither the main name nor an alternate name
            // matches, the index is -1.
            Pair(constructorParam.type.jvmErasure, index)
        }

        /**
         * Mapping response to model
         */
        val data = dtnoData.data?.map { data ->
            parameters.map { (clazz, index) ->
                val item = data?.getOrNull(index)
                // A missing cell or an index of -1 makes getOrNull return null, which becomes ""
                // for String fields.
                if (clazz == String::class) {
                    item ?: ""
                } else {
                    // Non-String fields are parsed from the cell text with Gson.
                    gson.fromJson(item, clazz.java)
                }
            }.run {
                // The values are passed as positional arguments in constructor parameter order.
                constructor.call(*this.toTypedArray())
            }
        } ?: listOf()
        // toLongOrNull turns "1234" into 1234, and a blank or non-numeric volume into null rather
        // than throwing.
        return data.map {
            RepositoryCrossUp20MA(
                stockId = it.id,
                stockName = it.name,
                volume = it.volume.toLongOrNull()
            )
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, dataType)
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryCrossUp20MA>) {
        cacheSource.putExpirable(cacheKey, data, dataType, 6, TimeUnit.HOURS)
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.CrossUp20MA.getCacheKey(param)
    }

    /**
     * A new ListOf is built on each access, describing the list element type for cache
     * deserialization.
     */
    private val dataType: ListOf
        get() = ListOf(RepositoryCrossUp20MA::class.java)
}
