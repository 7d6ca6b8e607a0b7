/*
 * Builds the rows of the main-force-sell pick list. For a trade date, the repository data is
 * fetched on the IO dispatcher and each entry becomes a PickStockItem that keeps its position as
 * order. One list is emitted. The default sort then orders by that position, so rows keep the
 * repository's ranking unless another strategy is chosen.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip.mainforcesell

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcesell.MainForceSellRepository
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

class PickStockChipMainForceSellViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val mainForceSellRepository: MainForceSellRepository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy { it.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> = flow {
        // getOrThrow rethrows a failed result inside the flow, so the collector receives the
        // exception and nothing is emitted.
        val list = mainForceSellRepository.getData(tradeDate.the190)
            .getOrThrow()
            .mapIndexed { index, response ->
                PickStockItem(
                    order = index,
                    stockId = response.stockId,
                    value1 = response.buySell,
                    value2 = response.volume,
                    value1ForSort = response.buySell?.toDouble(),
                    value2ForSort = response.volume?.toDouble()
                )
            }
        emit(list)
    }
        .flowOn(Dispatchers.IO)
}
