/*
 * Builds the rows for the pick-stock list from one repository query keyed on the trade date. The
 * query result becomes PickStockItems, with amplitude as the first value and volume as the second,
 * and the whole list is emitted once on the IO dispatcher.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bigamplitude5

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigamplitude5.BigAmplitude5Repository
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

class PickStockPVBullBigAmplitude5ViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val bigAmplitude5Repository: BigAmplitude5Repository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Rows sort by order by default, which keeps them in the sequence the repository returned,
     * since order is the list index set below.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy { PickStockStrategy.getDefault(compareBy { it.order }) }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> = flow {
        // getOrThrow rethrows a failed result inside the flow, so the collector gets the exception
        // instead of an empty list.
        bigAmplitude5Repository.getData(
            tradeDate.the190
        ).getOrThrow().mapIndexed { index, result ->
            PickStockItem(
                order = index,
                stockId = result.stockId,
                value2 = result.volume,
                value1 = result.amplitude,
                value1ForSort = result.amplitude.takeIf { it.isValid() },
                value2ForSort = result.volume?.toDouble()
            )
        }.let {
            emit(it)
        }
    }.flowOn(Dispatchers.IO)
}
