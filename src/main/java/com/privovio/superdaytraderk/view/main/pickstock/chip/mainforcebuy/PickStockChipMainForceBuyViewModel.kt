/*
 * Supplies the rows for the two-value pick-stock screen by loading one trade date's records from
 * the repository and turning each into a PickStockItem. The base view model calls getItemsSource
 * with a trade date and applies the default sort, which keeps the repository's order.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip.mainforcebuy

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcebuy.MainForceBuyRepository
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

class PickStockChipMainForceBuyViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val mainForceBuyRepository: MainForceBuyRepository
) : BasePickStockViewModel(
    instantTickUseCase,
    stockUseCase,
    tradeDateUseCase
) {
    /**
     * Sorting by order, which holds the repository index, keeps rows in the sequence the
     * repository returned them.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy<PickStockItem> { it.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            // getOrThrow rethrows a failed result inside the flow, so the error reaches the
            // collector instead of producing an empty list.
            val datas = mainForceBuyRepository.getData(tradeDate.the190).getOrThrow()
            // The index becomes order, so the third record gets 2. A null buySell or volume also
            // leaves its sort key null.
            val items = datas.mapIndexed { index, mainForceBuy ->
                PickStockItem(
                    order = index,
                    stockId = mainForceBuy.stockId,
                    value1 = mainForceBuy.buySell,
                    value2 = mainForceBuy.volume,
                    value1ForSort = mainForceBuy.buySell?.toDouble(),
                    value2ForSort = mainForceBuy.volume?.toDouble()
                )
            }
            // Emits one list a single time. Because of flowOn, the repository fetch runs on
            // Dispatchers.IO.
            emit(items)
        }.flowOn(Dispatchers.IO)
    }
}
