/*
 * Fetches this strategy's stock list for a trade date from MonthMARepository and turns it into
 * PickStockItem rows for the shared pick-stock view model. Each item keeps its repository position
 * as its order, which is the default sort. Each item also keeps raw values for display and
 * separate nullable values for sorting. The fetch and mapping run on the IO dispatcher, and the
 * flow emits a single list.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.monthma

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.monthma.MonthMARepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockStrategy
import kotlin.comparisons.compareBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PickStockPVBullMonthMAViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val monthMARepository: MonthMARepository
): BasePickStockViewModel(
    instantTickUseCase = instantTickUseCase,
    stockUseCase = stockUseCase,
    tradeDateUseCase = tradeDateUseCase
) {
    /**
     * Sorts by order, so by default the rows keep the repository's sequence.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(
            compareBy<PickStockItem> { it.order }
        )
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            val key = tradeDate.the190
            // If the Result failed, getOrThrow throws inside the flow, so the collector gets the
            // error instead of an empty list.
            val items = monthMARepository.getData(key).getOrThrow()
            // The order is the list index, so the first repository entry gets order 0.
            emit(items.mapIndexed { index, item ->
                val sortValue1 = if (item.bias.isValid()) item.bias else null
                // A null volume stays null, and a volume of 1200 becomes 1200.0.
                val sortValue2 = item.volume?.toDouble()
                PickStockItem(
                    order = index,
                    stockId = item.stockId,
                    value1 = item.bias,
                    value2 = item.volume,
                    value1ForSort = sortValue1,
                    value2ForSort = sortValue2
                )
            })
        }
            .flowOn(Dispatchers.IO)
    }
}
