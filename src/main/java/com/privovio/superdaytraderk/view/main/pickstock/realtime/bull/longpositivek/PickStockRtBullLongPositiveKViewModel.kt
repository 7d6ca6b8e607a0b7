/*
 * Builds the rows for this screen from stocks that carry the PositiveK5 signal on the previous
 * trade date, starting each row with only its stock id. After live prices are applied, each row's
 * value1 becomes the change from the open, and rows sort by that change, largest first. The base
 * view model is given the source flow, the post-price step and the sort.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.longpositivek

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.pickstock.PickStockUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockStrategy
import kotlin.comparisons.compareByDescending
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class PickStockRtBullLongPositiveKViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val pickStockUseCase: PickStockUseCase
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Kotlin's compareByDescending treats null as smallest, so rows with no valid change
     * (value1ForSort null) sort to the end.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareByDescending<PickStockItem> { it.value1ForSort })
    }

    /**
     * This uses the previous trade date's signal list, and mapLatest drops an unfinished mapping
     * when a newer list arrives.
     */
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return pickStockUseCase.getData(
            tradeDate.pre,
            UseCaseStockSignal.PositiveK5.channel
        ).mapLatest { stocks ->
            stocks.map { stock ->
                PickStockItem(stockId = stock)
            }
        }
    }

    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        return mapLatest { items ->
            items.map { item ->
                // Change from the open price; only valid values are used for value1
                val changePercent = item.price / item.open - 1

                // An invalid change is still stored in value1 for display, but it gets a null sort
                // key, and copy keeps every other field of the row.
                item.copy(
                    value1 = changePercent,
                    value1ForSort = if (changePercent.isValid()) changePercent else null
                )
            }
        }
    }
}
