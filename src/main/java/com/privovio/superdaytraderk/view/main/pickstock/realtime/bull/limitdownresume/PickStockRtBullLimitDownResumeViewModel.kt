/*
 * Builds the pick list from the previous trade date's pick-stock data on the LimitDownResume
 * signal channel, wrapping each returned stock id in a PickStockItem. The flow then passes through
 * applyAfterInstant, which copies each item's total volume into value1. Items are ordered by
 * quoteChanged, largest first, unless another strategy is chosen.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limitdownresume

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

class PickStockRtBullLimitDownResumeViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val pickStockUseCase: PickStockUseCase
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Lazy, so the comparator and strategy are built once, on first access; with descending order
     * an item whose quoteChanged is 5 sorts before one with 2.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareByDescending<PickStockItem> { it.quoteChanged })
    }

    /**
     * Reads tradeDate.pre rather than the given date. mapLatest cancels a mapping still in
     * progress when a newer list arrives, and each item starts with only stockId set, other fields
     * at their defaults.
     */
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return pickStockUseCase.getData(tradeDate.pre, UseCaseStockSignal.LimitDownResume.channel)
            .mapLatest { models ->
                models.map { model ->
                    PickStockItem(stockId = model)
                }
            }
    }

    /**
     * Overrides the base hook on the item flow; copy yields new items, so the upstream lists stay
     * unchanged.
     */
    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        return mapLatest { models ->
            models.map { item ->
                // Shown value is the raw total volume; sort value only when it is valid
                item.copy(
                    value1 = item.totalVolume,
                    value1ForSort = item.totalVolume.takeIf { it.isValid() }
                )
            }
        }
    }
}
