/*
 * Splits the requested stock ids into emerging and non-emerging groups by their trade status,
 * queries a separate unexecuted-order use case for each group and merges the two streams. The
 * status lookup runs once inside a coroutine-backed Single, and a failed lookup errors the stream
 * through getOrThrow. After that, each new emission from either delegate re-emits the merged list.
 */
package com.privovio.superdaytraderk.repositoryusecase.unexecutedorder

import com.privovio.publicfeature.stocktradestatus.State
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import io.reactivex.Flowable
import kotlinx.coroutines.rx2.rxSingle

/**
 * Taiwan unexecuted order use case
 */
class TaiwanUnexecutedOrderUseCaseImpl(
    private val stockStatusUseCase: StockStatusUseCase,
    private val stockUnexecutedOrderUseCase: UnexecutedOrderUseCase,
    private val emergingUnexecutedOrderUseCase: UnexecutedOrderUseCase
) : UnexecutedOrderUseCase {
    override operator fun invoke(stockIds: List<String>): Flowable<List<UnexecutedOrder>> {
        return rxSingle {
            // is Emerging Stock => stockIds
            stockStatusUseCase.invoke(stockIds)
                .getOrThrow()
                .sortedBy { it.stockId }
                .let { status ->
                    stockIds.fold(mutableMapOf<Boolean, MutableList<String>>()) { acc, stockId ->
                        /**
                         * Find the commodity
                         */
                        val index =
                            status.binarySearchBy(stockId, 0, status.size) { it.stockId }
                        // binarySearchBy is only valid because the statuses were sorted by stockId
                        // first. An absent id yields a negative index, so getOrNull returns null
                        // and the stock counts as non-emerging.
                        val commodityStatus = status.getOrNull(index)

                        val isEmerging =
                            commodityStatus?.firstOrNull(State.Market::class.java) == State.Market.Tpex.EmergingStock
                        acc.getOrPut(isEmerging) { mutableListOf() }.add(stockId)

                        acc
                    }
                }
        }.flatMapPublisher { isEmergingMap ->
            /**
             * 合併興櫃與非興櫃的未成交委託
             */
            val emergingStocks = isEmergingMap[true] ?: listOf()
            // A missing group falls back to an empty list, so both delegates are always invoked.
            val stocks = isEmergingMap[false] ?: listOf()
            val emergingUnexecutedOrder = emergingUnexecutedOrderUseCase.invoke(emergingStocks)
            val stockUnexecutedOrder = stockUnexecutedOrderUseCase.invoke(stocks)
            // combineLatest emits only after both delegates have emitted once, and emerging orders
            // come first in each list.
            Flowable.combineLatest(
                emergingUnexecutedOrder,
                stockUnexecutedOrder
            ) { commodities1, commodities2 ->
                commodities1 + commodities2
            }
        }
    }
}
