/*
 * Turns the cross-up-20MA repository's data for a trade date into pick-stock rows for the base
 * view model. Each row's order is its position in the repository's list, and the default sort
 * compares by that order. As a result, the default ordering reproduces the repository's own
 * ordering.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup20ma

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup20ma.CrossUp20MARepository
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
import kotlin.comparisons.compareBy

class PickStockPVBullCrossUp20MAViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val crossUp20MARepository: CrossUp20MARepository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Lazy, so the comparator-backed strategy is built once, on first use.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy { pickStockItem: PickStockItem ->
            pickStockItem.order
        })
    }

    /**
     * The cold flow calls the repository only when collected, passing tradeDate.the190, and runs
     * on the IO dispatcher.
     */
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> =
        flow {
            // getOrThrow rethrows a failed result inside the flow, so nothing is emitted.
            // mapIndexed gives the third group order 2, and value1ForSort stays null when volume
            // is null.
            emit(
                crossUp20MARepository.getData(tradeDate.the190)
                    .getOrThrow()
                    .mapIndexed { index, crossUp20MAGroup ->
                        PickStockItem(
                            order = index,
                            stockId = crossUp20MAGroup.stockId,
                            value1 = crossUp20MAGroup.volume,
                            value1ForSort = crossUp20MAGroup.volume?.toDouble()
                        )
                    }
            )
        }.flowOn(Dispatchers.IO)
}
