/*
 * Builds the pick-stock rows from the cross-down-60MA repository for a given trade date. The base
 * view model calls getItemsSource, and the returned flow emits a single list and then completes.
 * Each repository record becomes one row carrying its volume. The default sort puts the rows back
 * in the repository's order.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown60ma

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown60ma.CrossDown60MARepository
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

class PickStockPVBearCrossDown60MAViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val crossDown60MARepository: CrossDown60MARepository,
) : BasePickStockViewModel(
    instantTickUseCase,
    stockUseCase,
    tradeDateUseCase,
) {
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            // getOrThrow turns a failed Result into an exception inside the flow, so the collector
            // sees the error rather than an empty list.
            crossDown60MARepository.getData(tradeDate.the190)
                .getOrThrow()
                .mapIndexed { index, crossDown60MA ->
                    PickStockItem(
                        order = index,
                        stockId = crossDown60MA.stockId,
                        value1 = crossDown60MA.volume,
                        value1ForSort = crossDown60MA.volume?.let { it.toDouble() },
                    )
                }.run {
                    emit(this)
                }
        }.flowOn(Dispatchers.IO)
    }

    override val defaultSortStrategy: PickStockStrategy by lazy {
        // Sorting by order restores the repository sequence, for example orders 2, 0, 1 come back
        // as 0, 1, 2.
        PickStockStrategy.getDefault(comparator = compareBy { it.order })
    }
}
