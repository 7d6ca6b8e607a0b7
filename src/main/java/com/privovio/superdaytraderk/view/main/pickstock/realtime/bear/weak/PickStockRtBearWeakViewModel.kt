/*
 * Builds the realtime bear-weakening pick list as hooks for BasePickStockViewModel. getItemsSource
 * loads chance records for the previous trade date on the IO dispatcher and emits them once as
 * PickStockItems carrying volume as both shown and sort value. applyAfterInstant then narrows each
 * updated list to items with falling quotes.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.weak

import com.privovio.superdaytraderk.repositoryusecase.chance.ChanceRepository
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.withContext

/**
 * 即時空方轉弱 ViewModel
 */
class PickStockRtBearWeakViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val chanceRepository: ChanceRepository,
) : BasePickStockViewModel(
    instantTickUseCase,
    stockUseCase,
    tradeDateUseCase
) {
    /**
     * Ascending by quoteChanged, so the biggest drops come first; lazy builds the strategy once,
     * on first use.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(
            compareBy {
                it.quoteChanged
            }
        )
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> =
        flow {
            // getOrThrow turns a failed fetch into an exception inside the flow, so the collector
            // gets the error and no list is emitted.
            val result = withContext(Dispatchers.IO) {
                // Queries tradeDate.pre, not tradeDate itself.
                chanceRepository.getData(tradeDate.pre)
            }.getOrThrow()

            // A null volume leaves value1ForSort null; volume 1200 gives value1ForSort 1200.0.
            val transform = result
                .map { week7Chance ->
                    PickStockItem(
                        stockId = week7Chance.stockId,
                        value1 = week7Chance.volume,
                        value1ForSort = week7Chance.volume?.toDouble()
                    )
                }
            // A single emission, after which the flow completes.
            this.emit(transform)
        }

    /**
     * Example: quoteChanged values 0.5, -1.2, 0.0, -0.3 yield items ordered -1.2 then -0.3.
     */
    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        // mapLatest drops an unfinished pass when a newer tick list arrives. Only items whose
        // quoteChanged is below zero are kept, weakest first, capped at 50. If none qualify, the
        // result is empty.
        return this.mapLatest { items ->
            items
                .filter { item ->
                    item.quoteChanged < 0.0
                }
                .sortedBy { item ->
                    item.quoteChanged
                }
                .take(50)
        }
    }
}
