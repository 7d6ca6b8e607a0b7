/*
 * Turns each stock's stream of entrust records into its latest five-level book and merges the
 * books of several stocks into one Rx stream. Two factories pick the record type, stock or
 * emerging-stock, and supply the function that turns a record into a serial number and an
 * UnexecutedOrder. invoke then keeps, per stock, the book with the highest serial seen so far and
 * combines all stocks.
 */
package com.privovio.publicfeature.unexecutedorder.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.targetInformationFlow
import com.privovio.publicfeature.additionalinformation.emergingstockentrust.EmergingStockEntrust
import com.privovio.publicfeature.additionalinformation.stockentrust.StockEntrust
import io.reactivex.Flowable
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.rx2.asFlowable

/**
 * The best five bid and ask prices of a stock with the volume waiting at each (五檔).
 *
 * @property bidOrders best (highest) bid first
 * @property askOrders best (lowest) ask first
 */
data class UnexecutedOrder(
    val stockId: String,
    val bidOrders: List<Order>,
    val askOrders: List<Order>,
    val timeInMillis: Long,
) {
    data class Order(
        val price: Double,
        val volume: Long,
    )
}

/**
 * The order books of stocks; a new list follows every change of any of them. A stock appears once
 * its book is known, and an empty id list gives one empty list.
 */
interface UnexecutedOrderUseCase {
    operator fun invoke(stockIds: List<String>): Flowable<List<UnexecutedOrder>>
}

/**
 * Private, so instances come only from the stock and emergingStock factories.
 */
class UnexecutedOrderUseCaseImpl private constructor(
    private val repository: AdditionalInformationRepository,
    private val entrustClass: KClass<out AdditionalInformation>,
    private val toOrder: (AdditionalInformation) -> Pair<Long, UnexecutedOrder>,
) : UnexecutedOrderUseCase {

    override fun invoke(stockIds: List<String>): Flowable<List<UnexecutedOrder>> {
        // Duplicate ids are dropped so each stock is subscribed once.
        val ids = stockIds.distinct()
        if (ids.isEmpty()) return Flowable.just(emptyList())
        // Per stock, scan keeps the book with the highest serial number: a record with an equal or
        // higher serial replaces it, and a lower one is ignored. E.g. serials 5, 7, 6 give books
        // 5, 7, 7. The null seed is emitted first.
        val flows: List<Flow<UnexecutedOrder?>> = ids.map { stockId ->
            repository.targetInformationFlow(entrustClass, stockId)
                .map(toOrder)
                .scan(null as Pair<Long, UnexecutedOrder>?) { latest, order ->
                    if (latest == null || order.first >= latest.first) order else latest
                }
                .map { it?.second }
        }
        // Because every stock's flow starts with null, combine emits at once, then on each change.
        // The list follows the order of ids, and stocks still lacking a book are left out.
        return combine(flows) { it.filterNotNull() }.asFlowable()
    }

    companion object {
        /**
         * Keeps only levels with a positive price and volume, in the order given, e.g. (101.5, 3)
         * and (0.0, 0) give one level.
         */
        private fun orders(vararg pairs: Pair<Double, Long>) = pairs
            .filter { (price, volume) -> price > 0 && volume > 0 }
            .map { (price, volume) -> UnexecutedOrder.Order(price, volume) }

        fun stock(repository: AdditionalInformationRepository): UnexecutedOrderUseCase =
            UnexecutedOrderUseCaseImpl(repository, StockEntrust::class) {
                // serialNumber becomes the ordering key used in invoke; the five bid and five ask
                // levels are filtered by orders.
                val e = it as StockEntrust
                e.serialNumber to UnexecutedOrder(
                    stockId = e.commKey,
                    bidOrders = orders(e.bidPrice1 to e.bidVolume1, e.bidPrice2 to e.bidVolume2, e.bidPrice3 to e.bidVolume3, e.bidPrice4 to e.bidVolume4, e.bidPrice5 to e.bidVolume5),
                    askOrders = orders(e.askPrice1 to e.askVolume1, e.askPrice2 to e.askVolume2, e.askPrice3 to e.askVolume3, e.askPrice4 to e.askVolume4, e.askPrice5 to e.askVolume5),
                    timeInMillis = e.timeInMillis
                )
            }

        fun emergingStock(repository: AdditionalInformationRepository): UnexecutedOrderUseCase =
            UnexecutedOrderUseCaseImpl(repository, EmergingStockEntrust::class) {
                // Same mapping as stock, for emerging-stock records.
                val e = it as EmergingStockEntrust
                e.serialNumber to UnexecutedOrder(
                    stockId = e.commKey,
                    bidOrders = orders(e.bidPrice1 to e.bidVolume1, e.bidPrice2 to e.bidVolume2, e.bidPrice3 to e.bidVolume3, e.bidPrice4 to e.bidVolume4, e.bidPrice5 to e.bidVolume5),
                    askOrders = orders(e.askPrice1 to e.askVolume1, e.askPrice2 to e.askVolume2, e.askPrice3 to e.askVolume3, e.askPrice4 to e.askVolume4, e.askPrice5 to e.askVolume5),
                    timeInMillis = e.timeInMillis
                )
            }
    }
}
