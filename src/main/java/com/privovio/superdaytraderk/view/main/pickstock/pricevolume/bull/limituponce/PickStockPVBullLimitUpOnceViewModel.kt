/*
 * Builds the stock list for the "limit up once" screen from the repository's data for a given
 * trade date. Each response becomes one PickStockItem whose volume serves as both the shown value
 * and its sort key. The default sort keeps items in the order the repository returned them.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.limituponce

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponce.LimitUpOnceRepository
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

class PickStockPVBullLimitUpOnceViewModel(instantTickUseCase: DayTradeKTickUseCase,
                                          stockUseCase: StockUseCase,
                                          tradeDateUseCase: TradeDateUseCase,
                                          private val limitUpOnceRepository: LimitUpOnceRepository)
    : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        // The flow emits exactly one list; flowOn moves the repository call and mapping onto the
        // IO dispatcher.
        return flow {
            // getOrThrow rethrows a failed result inside the flow, so the error reaches whoever
            // collects it.
            val data = limitUpOnceRepository.getData(tradeDate.the190).getOrThrow()
            // order is the index in the repository list (0 for the first). A null volume gives a
            // null sort value.
            val items = data.mapIndexed { i, response -> return@mapIndexed PickStockItem(order = i, stockId = response.stockId, value1 = response.volume, value1ForSort = response.volume?.toDouble()) }
            emit(items)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Sorting by order restores the repository order; lazy builds the strategy once, on first use.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy { PickStockStrategy.getDefault(compareBy(PickStockItem::order)) }
}
