/*
 * Builds the bear cross-down-20MA pick list by turning each repository record for a trade date
 * into a PickStockItem that carries its volume as the single value. The base view model supplies
 * the trade date and calls getItemsSource, and the other use cases pass straight through to it.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown20ma

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown20ma.CrossDown20MARepository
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

class PickStockPVBearCrossDown20MAViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val crossDown20MARepository: CrossDown20MARepository
) : BasePickStockViewModel(
    instantTickUseCase,
    stockUseCase,
    tradeDateUseCase
) {
    override val defaultSortStrategy: PickStockStrategy by lazy {
        // order is the list index, so this default keeps rows in the sequence the repository
        // returned them.
        PickStockStrategy.getDefault(compareBy<PickStockItem> { it.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            // getOrThrow throws inside the flow, so a failed fetch reaches the collector instead
            // of producing an empty list.
            val list = crossDown20MARepository.getData(tradeDate.the190).getOrThrow()
            // Emits once. A null volume leaves value1ForSort null too.
            emit(list.mapIndexed { i, ma ->
                PickStockItem(
                    order = i,
                    stockId = ma.stockId,

                    value1 = ma.volume,
                    value1ForSort = ma.volume?.toDouble(),
                )
            })
        }.flowOn(Dispatchers.IO)
    }
}
