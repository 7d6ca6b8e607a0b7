/*
 * Builds the pick-stock rows for one trade date from the dealer hedging repository, handing the
 * tick, stock and trade-date use cases to the shared base view model. getItemsSource wraps the
 * repository read in a cold flow that runs on the IO dispatcher. The default sort keeps rows in
 * the order the repository returned them.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip.dealerhedging

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.dealerhedging.DealerHedgingRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockStrategy
import kotlin.comparisons.compareBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PickStockChipDealerHedgingViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val dealerHedgingRepository: DealerHedgingRepository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Sorting by order, which is the list index assigned in getItemsSource, reproduces the
     * repository's sequence; lazy builds the strategy once, on first access.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy { pickStockItem -> pickStockItem.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            // A failed read throws here, inside the flow, so the exception reaches the collector
            // instead of an empty list being emitted.
            val hedgings = dealerHedgingRepository.getData(tradeDate.the190).getOrThrow()
            // Example: the third record gets order 2. Sort keys become null when the rate fails
            // isValid or the volume is null, while value1 and value2 keep the raw values for
            // display.
            val items = hedgings.mapIndexed { index, repositoryDealerHedging ->
                PickStockItem(
                    order = index,
                    stockId = repositoryDealerHedging.stockId,
                    value1 = repositoryDealerHedging.dealRate,
                    value2 = repositoryDealerHedging.volume,
                    value1ForSort = repositoryDealerHedging.dealRate.takeIf { it.isValid() },
                    value2ForSort = repositoryDealerHedging.volume?.toDouble()
                )
            }
            // Each collection runs one repository read and emits a single list, after which the
            // flow completes.
            emit(items)
        }.flowOn(Dispatchers.IO)
    }
}
