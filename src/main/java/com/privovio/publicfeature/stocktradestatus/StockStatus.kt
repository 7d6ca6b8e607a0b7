/*
 * Finds the market of each requested stock in two lookups. Ids are first matched against stock
 * commodity records, whose market field maps to listed or OTC, and only ids still unmatched are
 * looked up among emerging-stock commodity records. StockStatus carries a list of State values,
 * read back by type with firstOrNull. Either lookup failing fails the whole result.
 */
package com.privovio.publicfeature.stocktradestatus

import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.COMM_KEY_PATH
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.EmergingStockCommodity
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import com.google.gson.JsonArray

/**
 * A trading state of a stock.
 */
sealed class State {
    /**
     * The market the stock trades on.
     */
    sealed class Market : State() {
        /** 上市 */
        object Twse : Market()

        /** 櫃買 */
        sealed class Tpex : Market() {
            /** 上櫃 */
            object Otc : Tpex()

            /** 興櫃 */
            object EmergingStock : Tpex()
        }
    }
}

/**
 * The states of one stock.
 */
data class StockStatus(
    val stockId: String,
    val states: List<State>,
) {
    /**
     * The first state of type [clazz], e.g. its [State.Market].
     */
    fun <T : State> firstOrNull(clazz: Class<T>): T? = states.firstOrNull { clazz.isInstance(it) }?.let(clazz::cast)
}

interface StockStatusUseCase {
    suspend operator fun invoke(stockId: String): Result<List<StockStatus>>

    suspend operator fun invoke(stockIds: List<String>): Result<List<StockStatus>>
}

/**
 * The market of a stock from its commodity record: listed and OTC stocks are stock commodities
 * (市場別 "TWSE" or "TPEX"), emerging stocks are emerging-stock commodities. A stock found in
 * neither has no status.
 */
class StockStatusUseCaseImpl(
    private val stockCommodityRepository: AdditionalInformationRepository,
    private val emergingStockCommodityRepository: AdditionalInformationRepository,
) : StockStatusUseCase {

    /**
     * A single id goes through the list form, so its result is a list of zero or one status.
     */
    override suspend fun invoke(stockId: String): Result<List<StockStatus>> = invoke(listOf(stockId))

    override suspend fun invoke(stockIds: List<String>): Result<List<StockStatus>> = runCatching {
        // An empty request returns at once without querying either repository.
        if (stockIds.isEmpty()) return@runCatching emptyList()
        // The condition is the distinct ids as a JSON array string, e.g. ["2330","6488"], matched
        // against the commodity key path.
        val condition = JsonArray().apply { stockIds.distinct().forEach { add(it) } }.toString()
        val stocks = GetTargetUseCase(stockCommodityRepository).invoke(
            informationKey = StockCommodity::class.informationKey(),
            afterSubscribedConditionsField = COMM_KEY_PATH,
            condition = condition
        ).getOrThrow().filterIsInstance<StockCommodity>()
        val listed = stocks.map { StockStatus(it.commKey, listOf(marketOf(it.market))) }
        // Ids the stock lookup did not return: asking for 2330, 6488 and 7777 when only 2330 comes
        // back leaves 6488 and 7777 for the emerging lookup.
        val rest = stockIds.distinct() - listed.map { it.stockId }.toSet()
        // When every id was found, the second query is skipped.
        val emerging = if (rest.isEmpty()) emptyList() else {
            GetTargetUseCase(emergingStockCommodityRepository).invoke(
                informationKey = EmergingStockCommodity::class.informationKey(),
                afterSubscribedConditionsField = COMM_KEY_PATH,
                condition = JsonArray().apply { rest.forEach { add(it) } }.toString()
            ).getOrThrow().filterIsInstance<EmergingStockCommodity>()
                .map { StockStatus(it.commKey, listOf(State.Market.Tpex.EmergingStock)) }
        }
        // Listed and OTC statuses come before emerging ones; an id found in neither lookup is
        // absent.
        listed + emerging
    }

    /**
     * Case is ignored, and any value other than TPEX, OTC or EMERGING, including TWSE or an empty
     * string, maps to the listed market.
     */
    private fun marketOf(market: String): State.Market = when (market.uppercase()) {
        "TPEX", "OTC" -> State.Market.Tpex.Otc
        "EMERGING" -> State.Market.Tpex.EmergingStock
        else -> State.Market.Twse
    }
}
