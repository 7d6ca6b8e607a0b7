/*
 * Builds the pick list from the LimitDownOnOpen signal channel of the previous trade date.
 * getItemsSource supplies bare items holding only stock ids. applyAfterInstant then copies each
 * item's total volume into the display and sort values. The default sort orders rows by
 * quoteChanged.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitdownonopen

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

class PickStockRtBearLimitDownOnOpenViewModel(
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
     * Lazy, so the comparator is built once on first use. compareBy sorts ascending, so a
     * quoteChanged of -9.8 comes before -3.2.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy { it.quoteChanged })
    }

    /**
     * mapLatest cancels a mapping still in progress when the signal flow emits a newer id list.
     */
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        //前一交易日
        return pickStockUseCase.getData(
            tradeDate.pre,
            UseCaseStockSignal.LimitDownOnOpen.channel
        ).mapLatest { result ->
            result.map {
                // Only stockId is given here, so every other field keeps its constructor default.
                PickStockItem(stockId = it)
            }
        }
    }

    /**
     * value1ForSort is null when totalVolume fails isValid. value1 still receives the raw value.
     */
    override fun Flow<List<PickStockItem>>.applyAfterInstant() = mapLatest { uiDataList ->
        uiDataList.map { uiData: PickStockItem ->
            uiData.copy(
                value1 = uiData.totalVolume,
                value1ForSort = uiData.totalVolume.takeIf { it.isValid() }
            )
        }
    }
}
