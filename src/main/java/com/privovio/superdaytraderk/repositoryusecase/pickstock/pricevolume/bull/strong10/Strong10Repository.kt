/*
 * Fetches a table for the given parameter from the after-market web service and converts its rows
 * into RepositoryStrong10 values. Rows are first bound to ResponseStrong10 by reflection: each
 * constructor parameter's @SerializedName is matched against the table's header titles to find its
 * column. The text fields are then converted to numbers. Results are read from and written to
 * CacheSource under a key built from the same parameter, as lists that expire after six hours.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong10

import com.privovio.backend2.base.extension.getTitleIndexMapping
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
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Strong10Repository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryStrong10>>() {

    override fun getCacheKey(param: String): String = CacheKey.Strong10.getCacheKey(param)

    override suspend fun getDataFromService(param: String): List<RepositoryStrong10> {
        // The remote call runs on the IO dispatcher, and getOrThrow turns a failed request into an
        // exception rather than an empty list.
        val rawData = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                28444054,
                "OrderFlds=4|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0
            )
        }.getOrThrow()

        // Map each constructor parameter to the column index named by its @SerializedName
        val titleIndexMapping = rawData.getTitleIndexMapping()
        val responseClass = ResponseStrong10::class
        val constructor = requireNotNull(responseClass.primaryConstructor)
        constructor.isAccessible = true
        val propertiesByName = responseClass.memberProperties.associateBy { it.name }
        // Each parameter with a backing field yields its erased type and column index, in
        // constructor order, which constructor.call relies on below.
        val parameterIndexes = constructor.parameters.mapNotNull { parameter ->
            val field = propertiesByName[parameter.name]?.javaField ?: return@mapNotNull null
            val serializedName = requireNotNull(
                field.annotations.filterIsInstance<SerializedName>().firstOrNull()
            ) {
                "Field ${field.name} not set the @SerializedName."
            }
            // The primary name is tried first, then each alternate name; a title found under none
            // gives -1, so getOrNull yields a null cell for every row.
            val index = titleIndexMapping[serializedName.value]
                ?: serializedName.alternate.firstNotNullOfOrNull { titleIndexMapping[it] }
                ?: -1
            parameter.type.jvmErasure to index
        }

        // A null data list yields an empty result.
        val responses = rawData.data?.map { row ->
            val args = parameterIndexes.map { (type, index) ->
                val value = row?.getOrNull(index)
                // String parameters take the raw cell, or an empty string when the row or cell is
                // missing; other types are parsed from the cell text with Gson.
                if (type == String::class) value ?: "" else gson.fromJson(value, type.java)
            }
            constructor.call(*args.toTypedArray())
        }.orEmpty()

        val data = responses.map {
            RepositoryStrong10(
                stockId = it.id,
                stockName = it.name,
                quoteChanged = it.quoteChanged.toDoubleOrNaN(),
                volume = it.volume.toLongOrNull()
            )
        }

        return data
    }

    override suspend fun getCachedData(cacheKey: String): Any? =
        cacheSource.getExpirable(cacheKey, dataType)

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryStrong10>) {
        // Uses the same element type as the read, so entries written here can be read back until
        // six hours pass.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = dataType,
            duration = 6,
            timeUnit = TimeUnit.HOURS
        )
    }

    /**
     * This is a new ListOf on each access, describing the list's element type for the cache calls.
     */
    private val dataType: ListOf
        get() = ListOf(RepositoryStrong10::class.java)

}
