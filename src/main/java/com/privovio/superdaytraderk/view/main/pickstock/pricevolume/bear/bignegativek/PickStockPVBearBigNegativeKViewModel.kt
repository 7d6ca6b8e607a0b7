/*
 * Fetches the repository's list for a trade date and maps each entry into a pick-stock row whose
 * default sort keeps the repository's sequence. getItemsSource returns a cold flow: fetching and
 * mapping run on the IO dispatcher, and the whole list is emitted once when collected.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.bignegativek

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bignegativek.BigNegativeKRepository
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

class PickStockPVBearBigNegativeKViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val bigNegativeKRepository: BigNegativeKRepository,
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Sorting by the row index keeps rows in the order the repository returned them; for example,
     * the third entry gets order 2.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy<PickStockItem> { it.order })
    }

    /**
     * override this function, return flow
     */
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> = flow {
        // getOrThrow rethrows a failed fetch inside the flow, so a collector sees an exception
        // rather than an empty list; invalid rates get a null sort key.
        val data = bigNegativeKRepository
            .getData(tradeDate.the190)
            .getOrThrow()
            .mapIndexed { index, realKInformation ->
                PickStockItem(
                    order = index,
                    stockId = realKInformation.stockId,
                    value1 = realKInformation.realKRate,
                    value2 = realKInformation.volume,
                    value1ForSort = if (realKInformation.realKRate.isValid()) realKInformation.realKRate else null,
                    value2ForSort = realKInformation.volume?.toDouble()
                )
            }
        // Only one emission happens, after which the flow completes.
        emit(data)
    }.flowOn(Dispatchers.IO)
}
