/*
 * Builds the pick-stock list for one trade date from the warrant-buy repository and gives the base
 * view model a default ordering. getItemsSource wraps one repository fetch in a flow that emits a
 * single list and runs on the IO dispatcher. A failed result is rethrown inside the flow, so the
 * collector receives the exception.
 */
package com.privovio.superdaytraderk.view.main.pickstock.chip.warrantbuy

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.warrantbuy.WarrantBuyRepository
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

class PickStockChipWarrantBuyViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val warrantBuyRepository: WarrantBuyRepository,
) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * The default sort keeps the repository's order, because each item's order is its index in the
     * fetched list.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy(PickStockItem::order))
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            val items = warrantBuyRepository.getData(tradeDate.the190)
                .getOrThrow()
                .mapIndexed { index, item ->
                    val warrantMaxPrice = item.dealRate.takeIf { it.isValid() }
                    PickStockItem(
                        order = index,
                        stockId = item.stockId,
                        value1 = item.buySellPrice,
                        value2 = item.dealRate,
                        value1ForSort = item.buySellPrice?.toDouble(),
                        value2ForSort = warrantMaxPrice
                    )
                }
            emit(items)
        }.flowOn(Dispatchers.IO)
    }

}
