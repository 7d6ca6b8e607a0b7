/*
 * Builds the list behind the limit-up-on-open screen. Candidate stock numbers come from the
 * pick-stock use case on the LimitUpOnOpen signal channel. Each becomes a bare PickStockItem.
 * applyAfterInstant copies each item's total volume into the value column. The default sort puts
 * the largest quote change first.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limituponopen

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

/**
 * 開盤即漲停，模式：多頭模式，盤中
 */
class PickStockRtBullLimitUpOnOpenViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val pickStockUseCase: PickStockUseCase
) : BasePickStockViewModel(
    instantTickUseCase,
    stockUseCase,
    tradeDateUseCase
) {

    /**
     * Queries tradeDate.pre rather than the given date itself; mapLatest cancels a list still
     * being mapped when a newer one is emitted.
     */
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return pickStockUseCase.getData(
            tradeDate.pre,
            channel = UseCaseStockSignal.LimitUpOnOpen.channel
        ).mapLatest { data ->
            data.map { stockNo ->
                PickStockItem(
                    stockId = stockNo
                )
            }
        }
    }

    /**
     * Built once on first access; the descending comparator puts larger quoteChanged first, e.g.
     * 9.8 before 3.1.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(
            compareByDescending {
                it.quoteChanged
            }
        )
    }

    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        return mapLatest { data ->
            data.map { item ->
                // Show the total volume; only a valid volume is used for sorting
                item.copy(
                    value1 = item.totalVolume,
                    value1ForSort = item.totalVolume.takeIf { it.isValid() }
                )
            }
        }
    }
}
