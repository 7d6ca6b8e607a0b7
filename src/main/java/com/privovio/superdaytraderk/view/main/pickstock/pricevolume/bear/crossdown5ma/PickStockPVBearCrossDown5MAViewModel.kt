/*
 * Feeds this pick-stock list into the shared base view model, which also gets the tick, stock and
 * trade-date use cases. For a trade date it fetches repository records, turns each into a
 * PickStockItem carrying its volume, and emits the list once on the IO dispatcher.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown5ma

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown5ma.CrossDown5MARepository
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

class PickStockPVBearCrossDown5MAViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val crossDown5MARepository: CrossDown5MARepository
) :
    BasePickStockViewModel(
        instantTickUseCase,
        stockUseCase,
        tradeDateUseCase
    ) {

    /**
     * A failed repository result is rethrown by getOrThrow inside the flow, so the error reaches
     * the flow's collector and no list is emitted.
     */
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            val data = crossDown5MARepository.getData(tradeDate.the190)
                .getOrThrow()
                .mapIndexed { index, crossdown5maData ->
                    PickStockItem(
                        order = index,
                        stockId = crossdown5maData.stockId,
                        value1 = crossdown5maData.volume,
                        value1ForSort = crossdown5maData.volume?.toDouble()
                    )
                }
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(
            compareBy {
                // order is the index from mapIndexed, so ascending order keeps the repository's
                // order; for example, the third record gets order 2.
                it.order
            }
        )
    }
}
