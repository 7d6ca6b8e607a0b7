/*
 * Loads the repository's day-trade hot list for a trade date off the main thread and turns it into
 * pick-stock items. Each item's list position becomes its order and, plus one, its displayed rank.
 * The default sort uses that order, so the repository's ranking shows unchanged.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.daytradehot

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.daytradehot.DayTradeHotRepository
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

class PickStockPVBullDayTradeHotViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val dayTradeHotRepository: DayTradeHotRepository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Sorts by order, which is the repository index, so the default view shows the repository's
     * sequence.
     */
    override val defaultSortStrategy by lazy {
        PickStockStrategy.getDefault(compareBy(PickStockItem::order))
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> =
        flow {
            // getOrThrow makes a failed repository result throw inside the flow, so the collector
            // receives the exception instead of a list.
            val list = dayTradeHotRepository.getData(tradeDate.the190)
                .getOrThrow()
                .mapIndexed { index, item ->
                    PickStockItem(
                        order = index,
                        stockId = item.stockId,
                        value1 = index + 1,
                        value2 = item.volume,
                        value1ForSort = index.toDouble(),
                        value2ForSort = item.volume?.toDouble()
                    )
                }
            // Emits the whole list once; empty repository data emits an empty list.
            emit(list)
        }.flowOn(Dispatchers.IO)
}
