/*
 * Loads the warrant buy table for one date and caches it per date for six hours.
 * getDataFromService runs the remote query on the IO dispatcher and maps column titles to indices.
 * It then builds a ResponseWarrantBuy for each row by reflection, matching each constructor
 * parameter to its @SerializedName title. Those rows are converted to RepositoryWarrantBuy, with
 * the amount and rate text parsed into numbers. getCachedData and setCacheData share getDataType,
 * so the list is read back with the element type it was written with.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.warrantbuy

import com.privovio.backend2.base.extension.getTitleIndexMapping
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

class WarrantBuyRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryWarrantBuy>>() {

    /**
     * param: the assign date of the query
     */
    override suspend fun getDataFromService(param:String): List<RepositoryWarrantBuy> {
        // The query runs on Dispatchers.IO, and getOrThrow below turns a failed fetch into a
        // thrown exception instead of an empty list.
        return withContext(Dispatchers.IO){
            realTimeAfterMarketWeb.getDtno(
                28435849L,
                "OrderFlds=2|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=${param};",
                "",
                "",
                0
            )
        }
            .getOrThrow()
            .run {
                val titleIndexMatch = this.getTitleIndexMapping()
                //TODO move to common and when missing something throw exception
                val kClass = ResponseWarrantBuy::class
                // Made accessible before constructor.call below, which takes its arguments by
                // position in this parameter order.
                val constructor = kClass.primaryConstructor!!.apply {
                    isAccessible = true
                }
                val memberProperty =
                    kClass.memberProperties.associateBy { it.name }
                val targetClazzConstructorPair = constructor.parameters.mapNotNull {
                    val property = memberProperty[it.name] ?: return@mapNotNull null
                    val field = property.javaField ?: return@mapNotNull null
                    val anno = field.annotations.filterIsInstance<SerializedName>().firstOrNull()
                        ?: throw IllegalArgumentException("Field ${field.name} not set the @SerializedName.")
                    // Tries the primary title first, then each alternate. If none match, the index
                    // is -1, so getOrNull returns null and a String field becomes "".
                    val index = titleIndexMatch[anno.value] ?: anno.alternate.firstNotNullOfOrNull { titleIndexMatch[it] } ?: -1
                    it.type.jvmErasure to index
                }
                // A null table gives an empty list, and a null row leaves every cell null, so each
                // String field becomes "".
                this.data?.map { row ->
                    targetClazzConstructorPair
                        .map { (type,index) ->
                            val data = row?.getOrNull(index)
                            // Non-String parameters are parsed from the cell text by Gson. Every
                            // ResponseWarrantBuy field is a String, so all rows take the raw-text
                            // branch.
                            if (type != String::class){
                                gson.fromJson(data, type.java)
                            }else{
                                data ?: ""
                            }
                        }
                        .toTypedArray()
                        .run { constructor.call(*this) }
                } ?: emptyList()
            }
            .run {
                map {
                    // toLongOrNull keeps only whole numbers: "1234" gives 1234, while "12.5" or ""
                    // gives null.
                    RepositoryWarrantBuy(
                        it.id,
                        it.buySellPrice.toLongOrNull(),
                        it.dealRate.toDoubleOrNaN()
                    )
                }
            }
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(cacheKey,type = getDataType())
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryWarrantBuy>) {
        cacheSource.putExpirable(cacheKey, data, getDataType(), 6, TimeUnit.HOURS)
    }

    /**
     * The key is derived from the date, so each date has its own cache entry.
     */
    override fun getCacheKey(param: String) : String = CacheKey.WarrantBuy.getCacheKey(param)

    private fun getDataType(): ListOf {
        return ListOf(RepositoryWarrantBuy::class.java)
    }
}
