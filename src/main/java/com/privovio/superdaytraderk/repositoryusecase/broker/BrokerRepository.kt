/*
 * Loads broker id and name pairs from a tabular query endpoint and supplies the base repository
 * with a cache key and six-hour storage. Rows come back as string cells under column titles.
 * Kotlin reflection matches each ResponseBroker primary constructor parameter to a column through
 * its field's @SerializedName, builds one ResponseBroker per row, and keeps only id and name.
 */
package com.privovio.superdaytraderk.repositoryusecase.broker

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineNoArgumentBaseRepository
import com.privovio.superdaytraderk.stuff.CacheKey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

class BrokerRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineNoArgumentBaseRepository<List<RepositoryBroker>>() {

    override suspend fun getDataFromService(): List<RepositoryBroker> {
        val dtno = 15941410L
        val filterDsl = "GroupFlds=-1|G,-2|G;SPMode=0;DTMode=0;"
        // getOrThrow turns a failed call into an exception thrown from this suspend function.
        val dtnoData: DtnoData = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                dtno,
                filterDsl,
                "",
                "",
                0L
            ).getOrThrow()
        }

        // Map each constructor parameter to its column index via the field's @SerializedName
        val titleIndexMapping = dtnoData.getTitleIndexMapping()
        val kClass = ResponseBroker::class
        val constructor = requireNotNull(kClass.primaryConstructor)
        // Allows the constructor to be called even if it is not public.
        constructor.isAccessible = true
        val propertiesByName = kClass.memberProperties.associateBy { it.name }
        // The resulting list keeps the constructor's parameter order, which the positional
        // constructor.call below depends on.
        val typeIndexes = constructor.parameters.mapNotNull { parameter ->
            val property = propertiesByName[parameter.name] ?: return@mapNotNull null
            val field = property.javaField ?: return@mapNotNull null
            // A field without @SerializedName throws IllegalArgumentException with this message.
            val serializedName = requireNotNull(field.annotations.filterIsInstance<SerializedName>().firstOrNull()) {
                "Field ${field.name} not set the @SerializedName."
            }
            // The primary name wins, then the first alternate present. For example, with
            // alternates a and b where only b is a column title, b's index is used. Otherwise the
            // index is -1.
            val index = titleIndexMapping[serializedName.value]
                ?: serializedName.alternate.firstNotNullOfOrNull { titleIndexMapping[it] }
                ?: -1
            parameter.type.jvmErasure to index
        }

        val responseBrokers = dtnoData.data?.map { row ->
            val args = typeIndexes.map { (type, index) ->
                val value = row?.getOrNull(index)
                // String parameters take the raw cell, or an empty string when it is null. Other
                // types are parsed by Gson from the cell text, so "42" becomes 42 for an Int.
                if (type == String::class) value ?: "" else gson.fromJson(value, type.java)
            }
            constructor.call(*args.toTypedArray())
        }.orEmpty()

        return responseBrokers.map { responseBroker ->
            RepositoryBroker(
                id = responseBroker.id,
                name = responseBroker.name
            )
        }
    }
    override fun getCacheKey(): String {
        return CacheKey.Broker.getCacheKey()
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, getDataType())
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryBroker>) {
        cacheSource.putExpirable(cacheKey, data, getDataType(), 6L, TimeUnit.HOURS)
    }

    /**
     * The same element type is used for reads and writes, so cached lists deserialize as
     * RepositoryBroker.
     */
    private fun getDataType(): ListOf {
        return ListOf(RepositoryBroker::class.java)
    }
}
