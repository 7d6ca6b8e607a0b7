/*
 * Builds the strong-on-open pick list. Stock ids on this signal's channel become bare items. The
 * base view model adds live tick data, and applyAfterInstant then derives each item's change from
 * open to price as value1. The default sort puts the largest change first.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strongonopen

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

class PickStockRtBullStrongOnOpenViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val pickStockUseCase: PickStockUseCase
) : BasePickStockViewModel(
    instantTickUseCase = instantTickUseCase,
    stockUseCase = stockUseCase,
    tradeDateUseCase = tradeDateUseCase
) {

    /**
     * Queries with tradeDate.pre. Each emitted id list becomes items that hold only a stockId,
     * with other fields left at their defaults.
     */
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return pickStockUseCase
            .getData(
                yyyyMMdd = tradeDate.pre,
                channel = UseCaseStockSignal.StrongOnOpen.channel
            )
            .mapLatest { items ->
                items.map { stockId ->
                    PickStockItem(stockId = stockId)
                }
            }
    }

    /**
     * compareByDescending puts a null value1ForSort after every non-null one.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareByDescending { it.value1ForSort })
    }

    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        return mapLatest { items ->
            items.map { item ->
                val value = item.price / item.open - 1
                // When isValid rejects the value, the sort key is null and value1 still keeps the
                // raw value.
                val value1ForSort = value.takeIf { it.isValid() }
                item.copy(
                    value1 = value,
                    value1ForSort = value1ForSort
                )
            }

        }
    }
}
