/*
 * Fetches day-trade volume rows for one date from the after-market table service and turns them
 * into RepositoryDayTradeVolume items, caching the list for six hours under a key built from that
 * date. Each raw row is a list of cell strings. Cells are matched to ResponseDayTradeVolume
 * constructor parameters by the column titles in their @SerializedName annotations. The result is
 * then reduced to stock id, volume ratio and volume.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.daytradevolume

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.jvmErasure

class DayTradeVolumeRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryDayTradeVolume>>() {

    override suspend fun getDataFromService(param: String): List<RepositoryDayTradeVolume> {
        // The param string is placed verbatim as AssignDate in the semicolon-separated query
        // config.
        val config = "OrderFlds=5|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;"

        //get data
        return withContext(Dispatchers.IO) {
            // The call runs on the IO dispatcher, and getOrThrow rethrows any failed result to the
            // caller.
            realTimeAfterMarketWeb.getDtno(
                28442026L,
                config,
                "",
                "",
                0L
            )
        }
            .getOrThrow()
            .run convert@{
                //回傳的資料可能是馬的 要用 @SerializeName 重新定義 title 對回資料
                val titleIndexMapping = getTitleIndexMapping()
                val kClass = ResponseDayTradeVolume::class
                val constructor = requireNotNull(kClass.primaryConstructor)
                // The constructor is called positionally, so kClazzIndexes must be filled in
                // constructor parameter order, pairing each parameter's erased type with its
                // column index.
                constructor.isAccessible = true
                val name2Prop = kClass.memberProperties.associateBy { it.name }
                val kClazzIndexes = mutableListOf<Pair<KClass<*>, Int>>()
                constructor.parameters.forEach { param ->
                    val prop = name2Prop[param.name] ?: return@forEach
                    // A parameter with no matching property or backing Java field gets no entry.
                    val field = prop.javaField ?: return@forEach
                    // The primary title is tried first, then each alternate in order; if no title
                    // matches, the index is -1, and getOrNull(-1) yields null for that cell.
                    val serializedName =
                        requireNotNull(field.annotations.filterIsInstance<SerializedName>().firstOrNull()) {
                            "Field ${field.name} not set the @SerializedName."
                        }
                    //優先使用主要欄位名稱，否則fallback使用別名
                    val index = titleIndexMapping[serializedName.value]
                        ?: serializedName.alternate.firstNotNullOfOrNull { titleIndexMapping[it] }
                        ?: -1

                    kClazzIndexes.add(param.type.jvmErasure to index)
                }
                //convert row
                data?.map { row ->
                    kClazzIndexes.map { (kClazz, index) ->
                        val columnValue = row?.getOrNull(index)
                        // Non-String parameters are parsed from the cell text by Gson into the
                        // parameter's class.
                        val result = if (kClazz != String::class) {
                            gson.fromJson(columnValue, kClazz.java)
                        } else {
                            // A missing or null cell becomes "", so a row shorter than the title
                            // list still builds.
                            columnValue ?: ""
                        }
                        result
                    }.run {
                        constructor.call(*this.toTypedArray())
                    }
                }.orEmpty()
            }.map {
                // volume is null whenever the text is not a plain integer, e.g. "" or "1,234".
                RepositoryDayTradeVolume(
                    stockId = it.id,
                    volumeRate = it.volumeRate.toDoubleOrNaN(),
                    volume = it.volume.toLongOrNull()
                )
            }
    }

    /**
     * It reads with the same ListOf element type that setCacheData writes, so cached entries come
     * back as RepositoryDayTradeVolume lists.
     */
    override suspend fun getCachedData(cacheKey: String): Any? = cacheSource.getExpirable(cacheKey, getDataType())

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryDayTradeVolume>) {
        // Entries expire six hours after they are written.
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = getDataType(),
            duration = 6,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCacheKey(param: String): String {
        return CacheKey.DayTradeVolume.getCacheKey(param)
    }

    private fun getDataType(): ListOf = ListOf(RepositoryDayTradeVolume::class.java)
}
