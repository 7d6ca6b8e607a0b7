/*
 * Feeds the base pick-stock view model with rows built from day-trade volume records for a trade
 * date. getItemsSource wraps the repository call in a cold Flow run on Dispatchers.IO, maps each
 * record to a PickStockItem that keeps its list position as order, and emits one list.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip.daytradevolume

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.daytradevolume.DayTradeVolumeRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockStrategy
import kotlin.comparisons.compareBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PickStockChipDayTradeVolumeViewModel(
        instantTickUseCase: DayTradeKTickUseCase,
        stockUseCase: StockUseCase,
        tradeDateUseCase: TradeDateUseCase,
        private val dayTradeVolumeRepository: DayTradeVolumeRepository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Sorting ascending by order keeps rows in the repository's sequence; lazy builds the strategy
     * once, on first use.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy { it.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            // getOrThrow makes a failed fetch throw inside the flow, so the error reaches the
            // collector and no list is emitted.
            val volumes = dayTradeVolumeRepository.getData(tradeDate.the190).getOrThrow()
            // value1ForSort is null when volumeRate fails isValid, and value2ForSort is null when
            // volume is null.
            val list = volumes.mapIndexed { index, volume ->
                PickStockItem(
                        order = index,
                        stockId = volume.stockId,
                        value1 = volume.volumeRate,
                        value2 = volume.volume,
                        value1ForSort = volume.volumeRate.takeIf { it.isValid() },
                        value2ForSort = volume.volume?.toDouble()
                )
            }

            emit(list)
        }
                .flowOn(Dispatchers.IO)
    }
}
