/*
 * Turns the strong-stock rows that the repository returns for a trade date into pick-stock items,
 * which the base view model displays and sorts. getItemsSource passes tradeDate.the190 to the
 * repository, reads the result on the IO dispatcher and emits one list. Each item's order is its
 * position in that list, and the default sort uses that order.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.strong10

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong10.Strong10Repository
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

class PickStockPVBullStrong10ViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val strong10Repository: Strong10Repository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * For example, the third row returned gets order 2, so the default strategy keeps the
     * repository's order. A failed result makes getOrThrow throw inside the flow, and the
     * collector sees the error. A null volume leaves value2ForSort null.
     */
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            val result = strong10Repository.getData(tradeDate.the190)
                .getOrThrow()
                .mapIndexed { index, item ->
                    PickStockItem(
                        order = index,
                        stockId = item.stockId,
                        value1 = item.quoteChanged,
                        value2 = item.volume,
                        // invalid changes are left out of sorting
                        value1ForSort = item.quoteChanged.takeIf { it.isValid() },
                        value2ForSort = item.volume?.toDouble()
                    )
                }

            // The flow completes after this single list, so getting newer data needs a new call.
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy { it.order })
    }

}
