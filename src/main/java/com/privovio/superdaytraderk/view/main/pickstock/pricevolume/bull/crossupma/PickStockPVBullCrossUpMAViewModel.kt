/*
 * Supplies pick-stock rows for one trade date by loading the cross-up-MA repository's data and
 * mapping each entry to a PickStockItem. Each row's position in the repository's list becomes the
 * item's order, and the default sort uses that order, so the list keeps the repository's sequence.
 * Loading and mapping run on the IO dispatcher.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossupma

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossupma.CrossUpMARepository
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

class PickStockPVBullCrossUpMAViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val crossUpMARepository: CrossUpMARepository
)
    :BasePickStockViewModel(instantTickUseCase,stockUseCase,tradeDateUseCase){

    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy<PickStockItem> { it.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            // getOrThrow turns a failed result into an exception thrown while the flow is
            // collected, so nothing is emitted on failure.
            val onData = crossUpMARepository.getData(tradeDate.the190)
                .getOrThrow()
                .mapIndexed { index, seenInfo ->
                    with(seenInfo){
                        PickStockItem(
                            order = index,
                            stockId = stockId,
                            value1 = range,
                            value1ForSort = range.takeIf { it.isValid() },
                            value2 = volume,
                            value2ForSort = volume?.toDouble()
                        )
                    }
                }

            emit(onData)
        }.flowOn(Dispatchers.IO)
    }
}
