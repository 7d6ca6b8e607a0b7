/*
 * Supplies the base pick-stock view model with the rows for one trade date, read from
 * Weak5Repository. Each repository record becomes a PickStockItem that keeps its position in the
 * result as `order`, and the default sort uses that order, so the list first appears in repository
 * order. Fetching and mapping run on the IO dispatcher.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.weak5

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak5.Weak5Repository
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

class PickStockPVBearWeak5ViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val weak5Repository: Weak5Repository
) : BasePickStockViewModel(
    instantTickUseCase,
    stockUseCase,
    tradeDateUseCase
) {

    /**
     * Built lazily on first read. It sorts ascending by `order`, so the item at index 0 comes
     * first, then 1, and so on.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy(PickStockItem::order))
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        // This is a cold flow, so the repository is queried again on every collection. If the
        // repository fails, getOrThrow throws inside the flow, and the error reaches the
        // collector.
        return flow { // this: FlowCollector<List<PickStockItem>>
            // With three records, mapIndexed gives them orders 0, 1 and 2. A quoteChanged that
            // fails isValid becomes a null sort key, while its display value stays as it is. A
            // null volume gives a null sort key.
            emit(
                value = weak5Repository.getData(
                    tradeDate.the190
                ).getOrThrow().mapIndexed { index, weak5 ->
                    PickStockItem(
                        order = index,
                        stockId = weak5.stockId,
                        value1 = weak5.quoteChanged,
                        value2 = weak5.volume,
                        value1ForSort = weak5.quoteChanged.takeIf { result -> result.isValid() },
                        value2ForSort = weak5.volume?.toDouble()
                    )
                }
            )
        }.flowOn(
            context = Dispatchers.IO
        )
    }
}
