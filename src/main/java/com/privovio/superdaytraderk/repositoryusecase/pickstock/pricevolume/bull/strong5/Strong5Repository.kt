/*
 * Fetches rows for a given date from the after-market web service and builds a ResponseStrong5 per
 * row by reflection, matching column titles against each field's @SerializedName. It then converts
 * those rows to RepositoryStrong5, parsing the change and volume text into numbers. The class
 * overrides the CoroutineBaseRepository hooks: getCacheKey derives the key from the param,
 * getCachedData and setCacheData read and write the list using the same dataType, and
 * getDataFromService does the network call.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong5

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
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Strong5Repository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryStrong5>>() {
    /**
     * The param is sent as AssignDate in the query string. The call runs on Dispatchers.IO, and
     * getOrThrow turns a failed result into an exception thrown to the caller.
     */
    override suspend fun getDataFromService(param: String): List<RepositoryStrong5> {
        val response = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                28444056L,
                "OrderFlds=3|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;",
                "",
                "",
                0L
            )
        }.getOrThrow()

        // Looked up by column title below to get a cell's index within each row.
        val viewIndexMapping = response.titleIndexMapping
        val constructor = requireNotNull(ResponseStrong5::class.primaryConstructor)
        // Lets constructor.call work whatever the constructor's visibility.
        constructor.isAccessible = true
        // Keyed by name because data class constructor parameters and their properties share
        // names, so each parameter can reach its backing field.
        val propertyMapping = ResponseStrong5::class.memberProperties.associateBy { it.name }

        // Pairs each constructor parameter's type with its column index in the response (-1 if absent)
        val mapResponseToObject: List<Pair<KClass<*>, Int>> = constructor.parameters
            .mapNotNull { kParameter ->
                val kProperty1 = propertyMapping[kParameter.name] ?: return@mapNotNull null

                // The annotation is read from the Java field, so a property without a backing
                // field is skipped.
                val javaField = kProperty1.javaField ?: return@mapNotNull null

                val serializedName =
                    javaField.annotations.filterIsInstance<SerializedName>()
                        .firstOrNull()
                        //SerializedName 是FIeld上的註解,如果沒有,要丟出例外提醒
                        ?: throw IllegalArgumentException("Field ${javaField.name} not set the @SerializedName.")

                // The annotation's value is tried first, then each alternate in order. For
                // example, if the value matches the third column title, the pair is
                // (String::class, 2); with no match, -1 makes getOrNull below give null.
                kParameter.type.jvmErasure to (viewIndexMapping[serializedName.value]//先比對預設值
                    ?: serializedName.alternate.firstNotNullOfOrNull { alternateName ->
                        //如果沒有,就在額外的值中逐一試看看,有找到就回傳index
                        viewIndexMapping[alternateName]
                    } ?: -1)
            }

        // Arguments are built in constructor.parameters order so the spread array lines up by
        // position. A null data list ends as an empty result.
        return response.data?.map { row ->
            constructor.call(*mapResponseToObject.map { (kc, index) ->
                val value = row?.getOrNull(index)
                // A missing cell or an out-of-range index becomes an empty string, so a String
                // parameter never receives null.
                if (kc == String::class) {//如果是String型態,直接賦予欄位字串值
                    value ?: ""
                } else {
                    // Non-String parameter types are parsed from the cell text by Gson.
                    gson.fromJson(value, kc.java)
                }
            }.toTypedArray())
        }.orEmpty().map { responseStrong5 ->
            RepositoryStrong5(
                stockId = responseStrong5.id,
                quoteChanged = responseStrong5.quoteChanged.toDoubleOrNaN(),
                volume = responseStrong5.volume.toLongOrNull()
            )
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(
            cacheKey,
            dataType
        )
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryStrong5>) {
        // Entries expire six hours after they are written.
        cacheSource.putExpirable(
            cacheKey,
            data,
            dataType,
            6L,
            TimeUnit.HOURS
        )
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.Strong5.getCacheKey(param)
    }

    /**
     * The getter builds a new ListOf for RepositoryStrong5 on every access.
     */
    private val dataType: ListOf
        get() = ListOf(RepositoryStrong5::class.java)
}
