/*
 * Builds the rows for a pick-stock screen through two hooks of BasePickStockViewModel.
 * getItemsSource turns the stock ids that the pick-stock use case returns for the LimitUpResume
 * signal channel into bare items. applyAfterInstant then copies each item's total volume into its
 * value fields. defaultSortStrategy supplies the ordering used when no other strategy is chosen.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitupresume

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

class PickStockRtBearLimitUpResumeViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val pickStockUseCase: PickStockUseCase,
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        // mapLatest cancels the mapping of an older list as soon as a newer one arrives. Items are
        // copied rather than mutated, so value1 still shows totalVolume even when that volume is
        // invalid.
        return mapLatest {
            it.map { item ->
                item.copy(
                    value1 = item.totalVolume,
                    // Sort key is dropped when the volume is not a valid number
                    value1ForSort = item.totalVolume.takeIf { volume -> volume.isValid() }
                )
            }
        }
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        val signalChannel = UseCaseStockSignal.LimitUpResume.channel
        // Signals are read for tradeDate.pre rather than the trade date itself. Each returned
        // stock id becomes an item whose other fields keep their constructor defaults.
        val currentDate = tradeDate.pre
        return pickStockUseCase.getData(currentDate, signalChannel).mapLatest {
            it.map { stock ->
                PickStockItem(
                    stockId = stock
                )
            }
        }
    }

    /**
     * Built once on first access; compareBy orders items ascending by quoteChanged.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy {
            it.quoteChanged
        })
    }
}
