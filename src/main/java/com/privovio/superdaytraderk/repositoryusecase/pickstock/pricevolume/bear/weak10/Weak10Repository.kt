/*
 * Loads a date-specific stock list from the after-market web service and maps each row onto
 * ResponseWeak10 by reflection, matching @SerializedName titles to the service's column titles. It
 * then converts the rows to RepositoryWeak10, parsing the change and volume text into numbers. The
 * cache hooks store that converted list for six hours under a key built from the date.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak10

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.ListOf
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

class Weak10Repository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryWeak10>>() {

    override fun getCacheKey(param: String): String {
        return CacheKey.Weak10.getCacheKey(param)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getDataFromService(param: String): List<RepositoryWeak10> {
        // The call runs on the IO dispatcher, and getOrThrow rethrows a failed result to the
        // caller instead of returning partial data.
        val columns = withContext(Dispatchers.IO) {
            // The date param is used only as the AssignDate value in the option string.
            realTimeAfterMarketWeb.getDtno(
                28444055L,
                "OrderFlds=4|A;" +
                        "SPMode=0;" +
                        "HideDTField=0;" +
                        "DTMode=1;" +
                        "AssignDate=$param;",
                "",
                "",
                0
            )
        }.getOrThrow()

        val responseWeak10List = columns.titleIndexMapping.let { mapping ->
            val resCls = ResponseWeak10::class
            val constructor = requireNotNull(resCls.primaryConstructor)
            // Lets constructor.call below succeed even if the constructor is not public.
            constructor.isAccessible = true

            val properties = resCls.memberProperties.associateBy { it.name }

            // Pairs each constructor parameter's type with its column index found via @SerializedName
            val paramsMapping = buildList {
                for (parameter in constructor.parameters) {
                    // Parameters without a same-named property or a Java backing field are
                    // skipped.
                    val property = properties[parameter.name] ?: continue
                    val field = property.javaField ?: continue
                    // A field without @SerializedName is an error, because it could never be
                    // matched to a column.
                    val annotation = field.annotations.firstOrNull {
                        it is SerializedName
                    } as? SerializedName ?: throw IllegalArgumentException(
                        "Field ${field.name} not set the @SerializedName."
                    )

                    val dataClazz = parameter.type.jvmErasure
                    // Tries the main title, then each alternate. With no match the index is -1,
                    // and getOrNull(-1) then yields null for every row.
                    val index = mapping[annotation.value] ?: annotation.alternate.firstNotNullOfOrNull {
                        mapping[it]
                    } ?: -1

                    // Kept in constructor parameter order so that each row's argument array lines
                    // up by position.
                    add(dataClazz to index)
                }
            }

            // Null data yields an empty list; a null row gives "" for every String argument.
            columns.data?.map { stockRow ->
                paramsMapping.map { (clazz, index) ->
                    stockRow?.getOrNull(index).let {
                        // Missing String cells become "". Other types would be parsed by Gson,
                        // though every ResponseWeak10 parameter is a String.
                        if (clazz == String::class) it ?: "" else gson.fromJson(it, clazz.java)
                    }
                }.toTypedArray().let(constructor::call)
            } ?: emptyList()
        }

        // For example, a volume of "" from a missing column becomes null through toLongOrNull.
        return responseWeak10List.map {
            RepositoryWeak10(
                stockId = it.id,
                stockName = it.name,
                quoteChanged = it.quoteChanged.toDoubleOrNaN(),
                volume = it.volume.toLongOrNull()
            )
        }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(
            cacheKey,
            getDataType()
        )
    }

    /**
     * Entries expire six hours after being written and are typed by getDataType, so they read back
     * as a list.
     */
    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryWeak10>) {
        cacheSource.putExpirable(
            cacheKey,
            data,
            type = getDataType(),
            duration = 6,
            TimeUnit.HOURS
        )
    }

    /**
     * Used by both the read and the write, so the cached list keeps one element type.
     */
    private fun getDataType(): ListOf {
        return ListOf(RepositoryWeak10::class.java)
    }
}
