/*
 * Feeds the shared pick-stock list with the stocks that CrossUp60MARepository returns for a trade
 * date. getItemsSource returns a cold flow that runs only when collected: it fetches data for
 * tradeDate.the190 on Dispatchers.IO, maps each record to a PickStockItem and emits the whole list
 * once. The three use cases are only handed on to BasePickStockViewModel.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup60ma

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup60ma.CrossUp60MARepository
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

class PickStockPVBullCrossUp60MAViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val crossUp60MARepository: CrossUp60MARepository,
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Sorting by order keeps the repository's own sequence as the default, and lazy delays
     * building the strategy until first use.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy<PickStockItem> { it.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            // getOrThrow rethrows a failed result inside the flow, so the error reaches the
            // collector instead of an empty list being emitted.
            val apiData = crossUp60MARepository.getData(tradeDate.the190).getOrThrow()
            // order is the record's index, so the third record gets order 2; a null volume leaves
            // both value1 and value1ForSort null.
            val data = apiData.mapIndexed { index, data ->
                PickStockItem(
                    order = index,
                    stockId = data.stockId,
                    value1 = data.volume,
                    value1ForSort = data.volume?.toDouble(),
                )
            }
            emit(data)
        }.flowOn(Dispatchers.IO)
    }
}
