/*
 * Builds the rows for this pick-stock screen. The repository data for the trade date's the190 is
 * fetched on the IO dispatcher. Each record becomes a PickStockItem that carries its list
 * position, its diff and range values, and their sort keys. The whole list is emitted once, as a
 * single value.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.bollingerweak

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bollingerweak.BollingerWeakRepository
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

class PickStockPVBearBollingerWeakViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val bollingerWeakRepository: BollingerWeakRepository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * The default sort by order keeps the sequence the repository returned, because order is the
     * index assigned below.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy { it.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> = flow {
        // getOrThrow makes a failed fetch throw inside the flow instead of emitting an empty list.
        // Invalid diff or range values are still shown, but they get null sort keys.
        val bollingerWeak = bollingerWeakRepository.getData(tradeDate.the190).getOrThrow().mapIndexed { index, data ->
            PickStockItem(
                stockId = data.stockId,
                order = index,
                value1 = data.diff,
                value2 = data.range,
                value1ForSort = if (data.diff.isValid()) data.diff else null,
                value2ForSort = if (data.range.isValid()) data.range else null
            )
        }
        emit(bollingerWeak)
    }.flowOn(Dispatchers.IO)
}
