/*
 * Fetches the stock label table from the after-market service, builds a ResponseStockLabel per row
 * by reflection, and reduces each one to three RepositoryStockLabel flags. The remaining overrides
 * store the list in CacheSource under the StockLabel cache key for one hour, using the same ListOf
 * element type for reads and writes.
 */
package com.privovio.superdaytraderk.repositoryusecase.stocklabel

import com.privovio.backend2.base.extension.getTitleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.ListOf
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.publicfeature.repository.CoroutineNoArgumentBaseRepository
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

class StockLabelRepository(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val cacheSource: CacheSource,
    private val gson: Gson
) : CoroutineNoArgumentBaseRepository<List<RepositoryStockLabel>>() {


    override suspend fun getDataFromService(): List<RepositoryStockLabel> {
        // The call runs on the IO dispatcher, and getOrThrow turns a failed result into an
        // exception, so the method ends without producing a list.
        val dtno = withContext(Dispatchers.IO) {
            realTimeAfterMarketWeb.getDtno(
                DTNO_NUMBER,
                "SPMode=2;DTMode=0;",
                "",
                "",
                0L
            ).getOrThrow()
        }

        // Map each constructor parameter to its column index via @SerializedName
        val titleIndexMapping = dtno.getTitleIndexMapping()
        val kClass = ResponseStockLabel::class
        val constructor = requireNotNull(kClass.primaryConstructor)
        constructor.isAccessible = true
        val propertyMap = kClass.memberProperties.associateBy { it.name }
        val columns = constructor.parameters.mapNotNull { parameter ->
            val property = propertyMap[parameter.name] ?: return@mapNotNull null
            val field = property.javaField ?: return@mapNotNull null
            // A field without @SerializedName makes requireNotNull throw, which fails the whole
            // fetch instead of skipping that column.
            val serializedName = requireNotNull(
                field.annotations.filterIsInstance<SerializedName>().firstOrNull()
            ) { "Field ${field.name} not set the @SerializedName." }
            // The primary title is tried first, then each alternate in order; -1 marks a missing
            // column, and getOrNull(-1) later yields null for it.
            val index = titleIndexMapping[serializedName.value]
                ?: serializedName.alternate.firstNotNullOfOrNull { titleIndexMapping[it] }
                ?: -1
            // The pairs keep constructor parameter order, which constructor.call relies on to pass
            // the arguments positionally.
            parameter.type.jvmErasure to index
        }

        // A null data list gives an empty result, and a null row gives null for every cell.
        val responses = dtno.data?.map { row ->
            val args = columns.map { (type, index) ->
                val value = row?.getOrNull(index)
                // A missing or null cell becomes "" for a String parameter; other types are parsed
                // from the cell text with Gson.
                if (type == String::class) value ?: "" else gson.fromJson(value, type.java)
            }
            constructor.call(*args.toTypedArray())
        }.orEmpty()

        val labels = responses
            .map { stockLabel ->

                val label1 = when{
                    // Branch order matters: buySell "" with sell "Y" gives true, buySell "X" with
                    // sell "Y" gives false, and any other pair gives null.
                    stockLabel.buySell.isEmpty() -> true
                    stockLabel.sell == "Y" -> false
                    else -> null
                }

                // stopMargin "0" takes precedence over sell: stopMargin "1" with sell "0" gives
                // false, while stopMargin "1" with sell "Y" gives null.
                val label2 = when{
                    stockLabel.stopMargin == "0" -> true
                    stockLabel.sell == "0" -> false
                    else -> null
                }

                // Never null: any stopMoney other than "0", including "", gives false.
                val label3 = stockLabel.stopMoney == "0"

                RepositoryStockLabel(
                    stockId = stockLabel.stockId,
                    label1 = label1,
                    label2 = label2,
                    label3 = label3
                )
            }


        return labels
    }

    override suspend fun getCachedData(cacheKey: String): Any? {
        return cacheSource.getExpirable(
            key = cacheKey,
            type = getDataType(),
        )
    }

    override suspend fun setCacheData(cacheKey: String, data: List<RepositoryStockLabel>) {
        cacheSource.putExpirable(
            key = cacheKey,
            value = data,
            type = getDataType(),
            duration = 1,
            timeUnit = TimeUnit.HOURS
        )
    }

    override fun getCacheKey(): String {
        return CacheKey.StockLabel.getCacheKey()
    }

    /**
     * Reads and writes share this descriptor, so the cache sees the same element type both ways.
     */
    private fun getDataType(): ListOf {
        return ListOf(RepositoryStockLabel::class.java)
    }

    companion object {
        private const val DTNO_NUMBER = 28711549L
    }
}
