/*
 * Builds the pick list for a trade date from tomorrow-trade data in two steps. getItemsSource
 * loads the rows on the IO dispatcher and puts each row's buySellRate into value2.
 * applyAfterInstant then copies each item's totalVolume into value1. Both columns get a sort key
 * only when the value is valid.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip.tomorrowtrade

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.TomorrowTradeUseCase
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
import kotlinx.coroutines.flow.mapLatest

class PickStockChipTomorrowTradeViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val tomorrowTradeUseCase: TomorrowTradeUseCase
) : BasePickStockViewModel(
    instantTickUseCase,
    stockUseCase,
    tradeDateUseCase
) {

    /**
     * order is the row's index from getItemsSource, so the default sort keeps the order the use
     * case returned. For example, the third row has order 2.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(
            comparator = compareBy<PickStockItem> { it.order }
        )
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            // The row's position in this result becomes its order. That makes the order this call
            // returns the default ranking.
            val tomorrowTrade = tomorrowTradeUseCase.getData(
                yyyyMMdd = tradeDate.the190
            )
            val items = tomorrowTrade.mapIndexed { index, data ->
                PickStockItem(
                    order = index,
                    stockId = data.stockId,
                    value2 = data.buySellRate,
                    value2ForSort = data.buySellRate.takeIf { it.isValid() },
                )
            }
            // Emits a single list and then completes.
            emit(items)
        }.flowOn(Dispatchers.IO)
    }

    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        // mapLatest drops an unfinished mapping when a newer list arrives.
        return mapLatest {
            it.map { item ->
                item.copy(
                    value1 = item.totalVolume,
                    value1ForSort = item.totalVolume.takeIf { value -> value.isValid() }
                )
            }
        }
    }
}
