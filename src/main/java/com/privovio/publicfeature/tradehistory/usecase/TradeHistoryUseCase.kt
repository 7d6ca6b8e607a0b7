/*
 * Builds a live trade history for one stock. Its commodity record is read once for the reference,
 * limit-up and limit-down prices. Each tick from the repository's tick flow is then merged into a
 * map keyed by serial number, sorted highest first, and every merge emits a fresh TradeHistory.
 * Prices missing from the commodity become NaN.
 */
package com.privovio.publicfeature.tradehistory.usecase

import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.COMM_KEY_PATH
import com.privovio.publicfeature.additionalinformation.common.targetInformationFlow
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import com.privovio.publicfeature.additionalinformation.stocktick.StockTick
import com.privovio.publicfeature.instanttick.TransactionType
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

/**
 * The trades of a stock so far, newest first.
 *
 * @property maxVolume the largest single trade, for scaling volume bars
 * @property loadMore completes once older trades are shown; all of the day's trades are already
 * in [orderList], so it is complete
 */
data class TradeHistory(
    val orderList: List<Order>,
    val referencePrice: Double,
    val limitUp: Double,
    val limitDown: Double,
    val maxVolume: Long,
    val loadMore: Deferred<Unit>,
) {
    /**
     * One tick as a row: its close price, deal amount and time, with the bid, ask and change at
     * that tick.
     */
    data class Order(
        val price: Double,
        val volume: Long,
        val bidPrice: Double,
        val askPrice: Double,
        val priceChanged: Double,
        val transactionType: TransactionType,
        val timeInMillis: Long,
    )
}

interface TradeHistoryUseCase {
    operator fun invoke(stockId: String): Flow<TradeHistory>
}

/**
 * [TradeHistoryUseCase] over the stock's tick records with its commodity's prices.
 */
class TradeHistoryUseCaseImpl(
    private val repository: AdditionalInformationRepository,
) : TradeHistoryUseCase {
    override fun invoke(stockId: String): Flow<TradeHistory> = flow {
        // Runs once per collection, before any tick is read; a failed lookup ends the flow with
        // that error, and an unknown stock gives a null commodity.
        val commodity = GetTargetUseCase(repository).invoke(
            informationKey = StockCommodity::class.informationKey(),
            afterSubscribedConditionsField = COMM_KEY_PATH,
            condition = stockId
        ).getOrThrow().filterIsInstance<StockCommodity>().firstOrNull()
        // Created already completed, and the same instance is shared by every emitted history.
        val loaded = CompletableDeferred(Unit)
        // scan first emits its empty seed, so the first history has no orders and a maxVolume of
        // 0. Each tick copies the previous map into a new one, so maps already emitted are not
        // changed. A tick whose serial number is already present replaces the earlier one. E.g.
        // serials 3, 1, 2 give orders 3; then 3, 1; then 3, 2, 1.
        emitAll(
            repository.targetInformationFlow(StockTick::class, stockId)
                .scan(sortedMapOf<Long, StockTick>(compareByDescending { it })) { bySerial, tick ->
                    sortedMapOf<Long, StockTick>(compareByDescending { it }).apply { putAll(bySerial); put(tick.serialNumber, tick) }
                }
                .map { bySerial ->
                    val orders = bySerial.values.map {
                        TradeHistory.Order(
                            price = it.closePrice,
                            volume = it.dealAmount,
                            bidPrice = it.bidPrice,
                            askPrice = it.askPrice,
                            priceChanged = it.priceChanged,
                            transactionType = TransactionType.of(it.transactionType),
                            timeInMillis = it.dealTimeInMillis
                        )
                    }
                    // maxVolume is the largest deal amount among the current orders, 0 while there
                    // are none.
                    TradeHistory(
                        orderList = orders,
                        referencePrice = commodity?.referencePrice ?: Double.NaN,
                        limitUp = commodity?.ceilingPrice ?: Double.NaN,
                        limitDown = commodity?.floorPrice ?: Double.NaN,
                        maxVolume = orders.maxOfOrNull { it.volume } ?: 0L,
                        loadMore = loaded
                    )
                }
        )
    }
}
