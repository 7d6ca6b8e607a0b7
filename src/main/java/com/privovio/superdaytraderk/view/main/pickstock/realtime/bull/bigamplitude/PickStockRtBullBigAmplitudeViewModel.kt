/*
 * Builds the big-amplitude pick list in two stages. getItemsSource turns the ids from the
 * big-amplitude channel into bare items. applyAfterInstant maps items that carry price and open,
 * storing each stock's change from its open as value1. The default sort orders value1 highest
 * first.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.bigamplitude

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
 * 即時選股(多方) - 大振幅模式 ViewModel
 */
internal class PickStockRtBullBigAmplitudeViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val pickStockUseCase: PickStockUseCase,
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Built once on first use; compareByDescending puts items with a null value1ForSort after all
     * the others.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareByDescending { it.value1ForSort })
    }

    /**
     * Queries with tradeDate.pre rather than the date itself; mapLatest drops an unfinished
     * mapping when a newer id list arrives.
     */
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return pickStockUseCase.getData(
            yyyyMMdd = tradeDate.pre,
            channel = UseCaseStockSignal.BigAmplitude.channel,
        ).mapLatest { stocks ->
            stocks.map { stock ->
                // 取出所有入選股
                PickStockItem(
                    stockId = stock
                )
            }
        }
    }

    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        return mapLatest { items ->
            items.map { carry ->
                val value1 = (carry.price / carry.open).minus(1)
                // Values failing isValid keep value1 for display but get a null sort key, so they
                // sort last.
                carry.copy(value1 = value1, value1ForSort = value1.takeIf { it.isValid() })
            }
        }
    }
}
