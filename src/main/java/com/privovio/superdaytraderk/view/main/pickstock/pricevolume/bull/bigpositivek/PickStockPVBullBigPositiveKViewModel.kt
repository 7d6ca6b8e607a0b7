/*
 * Builds the pick-stock list for this strategy by reading BigPositiveKRepository for a trade date
 * and turning each entry into a PickStockItem. The display values keep realKRate and volume as
 * they are, while the sort copies keep only valid rates and hold volumes as Double. Loading runs
 * on the IO dispatcher, and the default sort follows the repository's own order.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bigpositivek

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigpositivek.BigPositiveKRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PickStockPVBullBigPositiveKViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val bigPositiveKRepository: BigPositiveKRepository
) : BasePickStockViewModel(
    instantTickUseCase = instantTickUseCase,
    stockUseCase = stockUseCase,
    tradeDateUseCase = tradeDateUseCase
) {
    /**
     * Sorting by order, the index set in getItemsSource, keeps the repository's sequence: the
     * entry returned third gets order 2 and stays third.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy { it.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> = flow {
        // A failed Result is thrown inside the flow and reaches its collector, and a null volume
        // gives a null sort value.
        bigPositiveKRepository.getData(tradeDate.the190).getOrThrow().mapIndexed { index, pickStock ->
            PickStockItem(
                order = index,
                stockId = pickStock.stockId,
                value1 = pickStock.realKRate,
                value2 = pickStock.volume,
                // Invalid rates are left out of the numeric value
                value1ForSort = pickStock.realKRate.takeIf { it.isValid() },
                value2ForSort = pickStock.volume?.toDouble()
            )
        }.let {
            // The whole list is emitted once, so a result with no data still emits one empty list.
            emit(it)
        }
    }.flowOn(Dispatchers.IO)
}
