/*
 * Supplies the rows of this pick-stock list to the shared base view model: rows come from the
 * repository for a trade date, keep their repository position as order, and default sorting uses
 * that order.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.limitdownonclose

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonclose.LimitDownOnCloseRepository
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

class PickStockPVBearLimitDownOnCloseViewModel(instantTickUseCase: DayTradeKTickUseCase,
                                               stockUseCase: StockUseCase,
                                               tradeDateUseCase: TradeDateUseCase,
                                               private val limitDownOnCloseRepository: LimitDownOnCloseRepository)
    : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {
    /**
     * Lazy so the comparator is built on first use; sorting by order keeps rows in the sequence
     * the repository returned, e.g. its first item (order 0) stays on top.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy<PickStockItem> { it.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> = flow {
        val the190 = tradeDate.the190
        // getOrThrow makes a failed repository result throw inside the flow, so nothing is emitted
        // and the collector gets the error; a null volume gives a null sort key.
        val source = limitDownOnCloseRepository.getData(the190).getOrThrow().mapIndexed { index, item ->
            PickStockItem(order = index,
                stockId = item.stockId,
                value1 = item.volume,
                value1ForSort = item.volume?.toDouble(),
            )
        }
        emit(source)
    }.flowOn(Dispatchers.IO)

}
