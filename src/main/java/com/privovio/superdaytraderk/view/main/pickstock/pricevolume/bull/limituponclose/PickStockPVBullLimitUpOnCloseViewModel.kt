/*
 * Loads the limit-up-on-close stocks for a trade date and turns them into rows for the shared
 * pick-stock view model. The volume is used as both the display value and the sort value. The
 * default sort is by list position, so rows keep the repository's order unless another strategy is
 * chosen.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.limituponclose

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponclose.LimitUpOnCloseRepository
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

class PickStockPVBullLimitUpOnCloseViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val limitUpOnCloseRepository: LimitUpOnCloseRepository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy { it.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            // getOrThrow rethrows a failed result inside the flow, so collectors receive it as the
            // flow's exception.
            val list = limitUpOnCloseRepository.getData(
                tradeDate.the190
            ).getOrThrow()
            // The index becomes the order: the third item gets order 2, and a null volume leaves
            // value1ForSort null.
            val newList = list.mapIndexed { index, closeItem ->
                PickStockItem(
                    order = index,
                    stockId = closeItem.stockId,
                    value1 = closeItem.volume,
                    value1ForSort = closeItem.volume?.toDouble()
                )
            }

            emit(newList)
        }.flowOn(Dispatchers.IO)
    }
}
