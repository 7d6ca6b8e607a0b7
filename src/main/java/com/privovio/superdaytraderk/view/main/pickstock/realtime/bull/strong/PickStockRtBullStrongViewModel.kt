/*
 * Builds the rows for this pick-stock list. It loads the chance repository's records for the
 * previous trade date and turns each one into an item that carries its volume. applyAfterInstant
 * then keeps only the items with a positive quoteChanged and returns the top ones by that value.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strong

import com.privovio.superdaytraderk.repositoryusecase.chance.ChanceRepository
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest

class PickStockRtBullStrongViewModel(
        instantTickUseCase: DayTradeKTickUseCase,
        stockUseCase: StockUseCase,
        tradeDateUseCase: TradeDateUseCase,
        private val chanceRepository: ChanceRepository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {
    /**
     * By default, the largest quoteChanged comes first. The lazy delegate builds the strategy on
     * first use.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareByDescending { it.quoteChanged })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            emit(
                    withContext(Dispatchers.IO) {
                        // getOrThrow makes a failed load throw inside the flow, so the collector
                        // gets the error instead of an emitted list.
                        chanceRepository.getData(tradeDate.pre).getOrThrow()
                    }.map {
                        PickStockItem(
                                stockId = it.stockId,
                                value1 = it.volume,
                                value1ForSort = it.volume?.toDouble()
                        )
                    }
            )
        }
    }


    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        // mapLatest drops an unfinished mapping when a newer list arrives. For example,
        // quoteChanged values 3, 0, -1 and 5 yield [5, 3]. Ties keep their input order, and at
        // most 50 rows remain.
        return this.mapLatest { list ->
            list.filter {
                it.quoteChanged > 0
            }.sortedByDescending { it.quoteChanged }
                    .take(50)
        }
    }
}
