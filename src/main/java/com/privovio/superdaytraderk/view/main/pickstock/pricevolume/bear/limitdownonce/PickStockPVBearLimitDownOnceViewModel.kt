/*
 * Supplies the shared pick-stock screen with rows built from the repository's data for a trade
 * date. getItemsSource reads that data, maps each record to a PickStockItem and emits the whole
 * list once, running the work on the IO dispatcher.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.limitdownonce

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonce.LimitDownOnceRepository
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

class PickStockPVBearLimitDownOnceViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val limitDownOnceRepository: LimitDownOnceRepository
) : BasePickStockViewModel(
        instantTickUseCase,
        stockUseCase,
        tradeDateUseCase
) {
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            // getOrThrow rethrows a failed result inside the flow, so the collector sees the error
            // instead of an empty list; the index becomes order, so the third record gets order 2,
            // and a null volume leaves value1ForSort null.
            val list = limitDownOnceRepository.getData(tradeDate.the190).getOrThrow().mapIndexed { index, limitDownOnce ->
                PickStockItem(
                        order = index,
                        stockId = limitDownOnce.stockId,
                        value1 = limitDownOnce.volume,
                        value1ForSort = limitDownOnce.volume?.toDouble(),
                )
            }
            emit(list)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Sorting ascending by order restores the repository's original sequence; lazy builds this
     * strategy only once.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy<PickStockItem> {
            it.order
        })
    }
}
