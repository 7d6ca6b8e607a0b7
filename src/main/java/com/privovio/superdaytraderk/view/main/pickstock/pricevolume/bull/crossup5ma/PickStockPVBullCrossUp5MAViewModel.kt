/*
 * Turns this screen's repository result into pick-stock rows for the shared base view model.
 * getItemsSource fetches data for the given trade date, numbers each entry by its position, and
 * emits the whole list once on the IO dispatcher. The default sort then orders rows by that
 * position, so they keep the repository's sequence.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup5ma

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup5ma.CrossUp5MARepository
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

class PickStockPVBullCrossUp5MAViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val crossUp5MARepository: CrossUp5MARepository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    override val defaultSortStrategy: PickStockStrategy by lazy {
        // Sorting by order restores the repository sequence, so the third fetched entry has order
        // 2 and stays third.
        PickStockStrategy.getDefault(compareBy { it.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> = flow {
        // getOrThrow rethrows a failed fetch inside the flow, so the error reaches the collector
        // and no list is emitted. Volume is both the shown value and, as a Double, the sort key,
        // and it stays null when absent.
        val data: List<PickStockItem> = crossUp5MARepository.getData(tradeDate.the190)
            .getOrThrow()
            .mapIndexed { index, crossUp5MAOverview ->
                PickStockItem(
                    order = index,
                    stockId = crossUp5MAOverview.stockId,
                    value1 = crossUp5MAOverview.volume,
                    value1ForSort = crossUp5MAOverview.volume?.toDouble()
                )
            }
        emit(data)
    }.flowOn(Dispatchers.IO)
}
