/*
 * Loads the deal-core bull list for a trade date from the repository and turns each entry into a
 * PickStockItem for the shared pick-stock view model. Each row's order is its index in the
 * repository's list, and that index is the default sort key. Fetching runs on the IO dispatcher
 * inside a flow that emits a single list.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.dealcore

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.dealcore.DealCoreRepository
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

class PickStockPVBullDealCoreViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val dealCoreRepository: DealCoreRepository
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Built once on first use. Sorting by order restores the repository's ranking; for example,
     * the third entry gets order 2.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy<PickStockItem> { it.order })
    }

    /**
     * getOrThrow rethrows a failed result inside the flow, so the error reaches whoever collects
     * the flow.
     */
    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> = flow {
        emit(
            dealCoreRepository.getData(tradeDate.the190)
                .getOrThrow()
                .mapIndexed { index, item ->
                    val stockId = item.stockId
                    val value1 = item.price
                    val value2 = item.volume
                    // A price failing isValid sorts as null while value1 still shows the raw
                    // price, and a null volume gives a null sort value.
                    val sortValue1 = item.price.takeIf { it.isValid() }
                    val sortValue2 = item.volume?.toDouble()
                    PickStockItem(order = index, stockId = stockId, value1 = value1, value2 = value2, value1ForSort = sortValue1, value2ForSort = sortValue2)
                }
        )
    }.flowOn(Dispatchers.IO)
}
