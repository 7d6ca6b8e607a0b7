/*
 * Fetches the stock list for a given date from the DTNO service and caches it for six hours under
 * a key built from that date. The service call runs on the IO dispatcher, and its result is
 * unwrapped. Each row is then built into a ResponseCrossUp5MA by matching constructor parameters
 * to column titles through reflection. Finally each response is narrowed to id, name and a numeric
 * volume.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup5ma

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.base.model.response.dtno.DtnoData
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

class CrossUp5MARepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineBaseRepository<String, List<RepositoryCrossUp5MA>>() {

  /**
   * param is placed into the query string as AssignDate, and a failed service result is rethrown
   * by getOrThrow rather than turned into an empty list.
   */
  override suspend fun getDataFromService(param: String): List<RepositoryCrossUp5MA> {
    return withContext(Dispatchers.IO) {
      realTimeAfterMarketWeb.getDtno(
          44555920,
          "OrderFlds=6|D;SPMode=0;HideDTField=0;DTMode=1;AssignDate=$param;",
          "",
          "",
          0
      )
    }.getOrThrow().asResponse<ResponseCrossUp5MA>(gson).map {
      // volume arrives as text: toLongOrNull turns "12345" into 12345 and any text that is not a
      // plain integer into null.
      RepositoryCrossUp5MA(
          stockId = it.id,
          stockName = it.name,
          volume = it.volume.toLongOrNull()
      )
    }
  }

  override suspend fun getCachedData(cacheKey: String): Any? {
    return cacheSource.getExpirable(cacheKey, getDataType())
  }

  override suspend fun setCacheData(cacheKey: String, data: List<RepositoryCrossUp5MA>) {
    // Entries expire six hours after writing, and the same ListOf type from getDataType is used
    // here and in getCachedData, so reads and writes agree on the element class.
    cacheSource.putExpirable(cacheKey, data, getDataType(), 6, TimeUnit.HOURS)
  }

  override fun getCacheKey(param: String): String {
    return CacheKey.CrossUp5MA.getCacheKey(param)
  }

  private fun getDataType() = ListOf(RepositoryCrossUp5MA::class.java)

}

/**
 * Builds [T] from each DTNO row, matching the primary constructor's parameters to columns
 * by the @SerializedName of their fields (value first, then the alternates).
 */
private inline fun <reified T : Any> DtnoData.asResponse(gson: Gson): List<T> {
  val titleIndexMapping = titleIndexMapping
  val kClass = T::class
  val constructor = requireNotNull(kClass.primaryConstructor)
  // Lets reflection call the constructor even when it is not public.
  constructor.isAccessible = true
  val propertiesByName = kClass.memberProperties.associateBy { it.name }
  // Pairs each parameter, in declaration order, with its erased class and column index; the order
  // matters because args are later passed positionally to the constructor.
  val columns = constructor.parameters.mapNotNull { parameter ->
    val property = propertiesByName[parameter.name] ?: return@mapNotNull null
    val field = property.javaField ?: return@mapNotNull null
    val serializedName = field.annotations.filterIsInstance<SerializedName>().firstOrNull()
    requireNotNull(serializedName) { "Field ${field.name} not set the @SerializedName." }
    // The primary name is tried before any alternate, and a title found in neither gives -1, which
    // makes getOrNull yield null for that column.
    val index = titleIndexMapping[serializedName.value]
        ?: serializedName.alternate.firstNotNullOfOrNull { titleIndexMapping[it] }
        ?: -1
    parameter.type.jvmErasure to index
  }
  // A null data gives an empty list, and a null row yields null for every column.
  return data?.map { row ->
    val args = columns.map { (columnClass, index) ->
      val value = row?.getOrNull(index)
      // String columns take the raw cell, with a missing cell becoming "". Other types are parsed
      // by Gson from the cell text, so "42" for an Int parameter gives 42.
      if (columnClass == String::class) value ?: "" else gson.fromJson(value, columnClass.java)
    }.toTypedArray()
    constructor.call(*args)
  }.orEmpty()
}
