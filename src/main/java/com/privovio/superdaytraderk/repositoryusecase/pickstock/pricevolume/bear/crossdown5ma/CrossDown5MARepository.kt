/*
 * Fetches one date's stock list from a remote table query, maps the columns of each row onto
 * ResponseCrossDown5MA by reflection, and turns each row into a RepositoryCrossDown5MA. The same
 * param becomes both the cache key and the query's AssignDate value. The overrides plug into
 * CoroutineBaseRepository, and getDataType gives the read and write cache calls the same element
 * type. Cached results expire after six hours.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown5ma

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineBaseRepository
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

class CrossDown5MARepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryCrossDown5MA>>() {

    override fun getCacheKey(param: String): String = CacheKey.CrossDown5MA.getCacheKey(param)

    override suspend fun getDataFromService(param: String): List<RepositoryCrossDown5MA> {
        val response = withContext(Dispatchers.IO) {
            // The call runs on the IO dispatcher, and getOrThrow rethrows any failure to the
            // caller.
            realTimeAfterMarketWeb.getDtno(
                44589529,
                "OrderFlds=6|A;SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0
            )
        }.getOrThrow()

        val indexMapping = response.titleIndexMapping
        val responseClass = ResponseCrossDown5MA::class
        // The !! throws if the class has no primary constructor, and isAccessible allows a
        // non-public one to be called.
        val constructor = responseClass.primaryConstructor!!.apply { isAccessible = true }
        val parameterToProperty = responseClass.memberProperties.associateBy { it.name }
        val constructorParameters = constructor.parameters
        // Builds one (parameter type, column index) pair for each constructor parameter, in
        // declaration order. That is the positional order constructor.call expects.
        val serializedNameListIndexPair = constructorParameters.mapNotNull { parameter ->
            val property = parameterToProperty[parameter.name] ?: return@mapNotNull null
            val field = property.javaField ?: return@mapNotNull null

            val serializedName = field.annotations.filterIsInstance<SerializedName>().firstOrNull()
                ?: throw IllegalArgumentException("Field ${field.name} not set the @SerializedName.")

            // The primary title is tried first, then each alternate in turn, and the first match
            // wins. If no title matches, the index is -1.
            val index = indexMapping[serializedName.value] ?: serializedName.alternate.firstNotNullOfOrNull { indexMapping[it] } ?: -1
            parameter.type.jvmErasure to index
        }

        // getOrNull returns null for index -1 or for a short row, and a null String cell becomes
        // an empty string.
        val responses = response.data?.map { datas ->
            serializedNameListIndexPair.map { (kClass, index) ->
                val data = datas?.getOrNull(index)
                // Non-String parameters are parsed from the cell text by Gson. All three of
                // ResponseCrossDown5MA's parameters are String, so each cell takes the else
                // branch.
                val castData = if (kClass != String::class) {
                    gson.fromJson(data, kClass.java)
                } else data ?: ""
                castData
            }.let {

                // Arguments are passed by position, so the list must match the constructor's
                // parameters in both order and count.
                constructor.call(*it.toTypedArray())
            }
        }.orEmpty()
            .map {
                // volume uses toLongOrNull, so "1200" gives 1200, while "" or "1,200" gives null.
                RepositoryCrossDown5MA(
                    stockId = it.id,
                    stockName = it.name,
                    volume = it.volume.toLongOrNull()
                )
            }
        return responses
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey, getDataType())
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryCrossDown5MA>) {
        cacheSource.putExpirable(cacheKey, data, getDataType(), 6, TimeUnit.HOURS)
    }

    private fun getDataType() = ListOf(RepositoryCrossDown5MA::class.java)
}
