package com.privovio.publicfeature.stockproperty.usecase

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetAllUseCase
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import java.util.concurrent.TimeUnit

/**
 * A stock's name and kind.
 */
data class StockProperty(
    val id: String,
    val name: String,
    val category: StockCategory,
)

/**
 * Names and kinds of every stock the market-data server knows, from its commodity records
 * (cached for an hour).
 */
class StockPropertyUseCase(
    private val repository: AdditionalInformationRepository,
) {
    suspend fun getAllStocks(): Result<List<StockProperty>> =
        GetAllUseCase(repository).invoke(
            informationKey = StockCommodity::class.informationKey(),
            getAllCacheStrategy = CacheStrategy.Plus(1, TimeUnit.HOURS)
        ).mapCatching { list ->
            list.filterIsInstance<StockCommodity>().map { StockProperty(it.commKey, it.name, categoryOf(it.advancedCategory)) }
        }

    /**
     * The kind of [stockId]; fails when the stock is unknown.
     */
    suspend fun getStockCategory(stockId: String): Result<StockCategory> =
        getAllStocks().mapCatching { stocks ->
            stocks.firstOrNull { it.id == stockId }?.category ?: throw NoSuchElementException("Unknown stock $stockId")
        }

    /**
     * The property of [stockId], or one named [defaultName] of kind STOCK when it is unknown.
     */
    suspend fun mapOrDefault(stockId: String, defaultName: String): Result<StockProperty> =
        getAllStocks().map { stocks ->
            stocks.firstOrNull { it.id == stockId } ?: StockProperty(stockId, defaultName, StockCategory.STOCK)
        }

    private fun categoryOf(advancedCategory: String): StockCategory =
        if (advancedCategory.equals("ETF", ignoreCase = true)) StockCategory.ETF else StockCategory.STOCK
}

/**
 * The properties of the known [stockIds], in their order; unknown ids are left out.
 */
suspend fun StockPropertyUseCase.mapNameNotNull(stockIds: List<String>): Result<List<StockProperty>> =
    getAllStocks().map { stocks ->
        val byId = stocks.associateBy { it.id }
        stockIds.mapNotNull { byId[it] }
    }
