/*
 * Builds this screen's candidate list from stock codes on the NegativeK5 signal channel, then
 * scores each item by its move from the open. getItemsSource supplies items holding only a stock
 * id. applyAfterInstant works on items that carry price and open, and fills value1 and
 * value1ForSort. defaultSortStrategy orders the list by value1ForSort.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.longnegativek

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class PickStockRtBearLongNegativeKViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val pickStockUseCase: PickStockUseCase
) : BasePickStockViewModel(
    instantTickUseCase,
    stockUseCase,
    tradeDateUseCase
) {

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        // The codes come from tradeDate.pre, the previous trade date. mapLatest drops an
        // unfinished mapping when a newer code list arrives.
        return pickStockUseCase.getData(tradeDate.pre, UseCaseStockSignal.NegativeK5.channel)
            .mapLatest {
                it.map { code ->
                    PickStockItem(
                        stockId = code
                    )
                }
            }
    }

    override val defaultSortStrategy: PickStockStrategy by lazy {
        // Sorts ascending, so the largest drop comes first. compareBy places null keys before
        // every number.
        PickStockStrategy.getDefault(comparator = compareBy { it.value1ForSort })
    }

    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        return mapLatest {
            it.map { item ->
                // Change from the open to the current price
                val value1 = item.price / item.open - 1
                // A value that fails isValid gets a null sort key. It is still kept in value1 for
                // display.
                val value1ForSort = if (value1.isValid()) {
                    value1
                } else {
                    null
                }
                // copy keeps every other field and replaces only the two values.
                item.copy(value1 = value1, value1ForSort = value1ForSort)
            }
        }
    }

}
