/*
 * Loads a per-date stock table from RealTimeAfterMarketWeb and turns it into
 * RepositoryBigNegativeK items, with cache read, write and key hooks for the base repository.
 * getDataFromService matches each ResponseBigNegativeK constructor parameter to a column by its
 * @SerializedName title, builds one object per row by reflection, then converts the text fields to
 * numbers.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bignegativek

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
import com.privovio.superdaytraderk.ext.toDoubleOrNaN
import com.privovio.superdaytraderk.stuff.CacheKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import kotlin.reflect.KCallable
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 實體K大跌表/大陰量
 */
class BigNegativeKRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryBigNegativeK>>() {


    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, getDataType())
    }

    /**
     * param is passed as the AssignDate value in the query, so it selects the date and also keys
     * the cache.
     */
    override suspend fun getDataFromService(param: String): List<RepositoryBigNegativeK> {
        val response = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                28435523,
                "OrderFlds=4|A;SPMode=0;HideDTField=0;DTMode=1;AssignDate=${param};",
                "",
                "",
                0
            )
        }.getOrThrow()
        // Maps each column title to its position in a row, so columns are found by title, not by a
        // fixed order.
        val indexNameMapping = response.titleIndexMapping

        val streamClass = ResponseBigNegativeK::class
        // 建構元
        val constructor = requireNotNull(streamClass.primaryConstructor)
        constructor.isAccessible = true
        // 參數名稱與參數
        val propertyNameToPropertyMapping = streamClass.memberProperties.associateBy(KCallable<*>::name)
        // 參數對照
        val constructorParams = constructor.parameters.map { kParameter ->
            propertyNameToPropertyMapping[kParameter.name]
                ?.let { it.javaField ?: return@map null }
                ?.let {
                    // A field without @SerializedName fails the whole load with
                    // IllegalArgumentException.
                    val serializedName = it.annotations.filterIsInstance<SerializedName>().firstOrNull()
                        ?: throw IllegalArgumentException("Field ${it.name} not set the @SerializedName.")

                    indexNameMapping[serializedName.value]?.let { index ->
                        return@map kParameter.type.jvmErasure to index
                    }

                    // If the main title is absent, the first alternate found wins; if none match,
                    // index stays -1 and getOrNull below yields a null cell.
                    var index = -1
                    for (key in serializedName.alternate) {
                        val result = indexNameMapping[key] ?: continue
                        index = result
                        break
                    }

                    return@map kParameter.type.jvmErasure to index
                }
        }.filterNotNull()

        val list = response.data?.map { rowRows ->
            val elementList = constructorParams.map { (clazz, index) ->
                val element = rowRows?.getOrNull(index)

                // Missing cells become an empty string for String parameters; other types are
                // parsed from the cell text with Gson.
                if (clazz == String::class) element ?: "" else gson.fromJson(element, clazz.java)
            }
            constructor.call(*elementList.toTypedArray())
        } ?: emptyList()

        // volume uses toLongOrNull, so text such as "1,234" gives null rather than an error.
        return list.map {
            RepositoryBigNegativeK(
                stockId = it.id,
                stockName = it.name,
                realKRate = it.realKRate.toDoubleOrNaN(),
                volume = it.volume.toLongOrNull()
            )
        }
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryBigNegativeK>) {
        // Entries expire six hours after being written.
        cacheSource.putExpirable(cacheKey, data, getDataType(), 6L, TimeUnit.HOURS)
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.BigNegativeK.getCacheKey(param)
    }

    private fun getDataType(): ListOf {
        return ListOf(RepositoryBigNegativeK::class.java)
    }
}
