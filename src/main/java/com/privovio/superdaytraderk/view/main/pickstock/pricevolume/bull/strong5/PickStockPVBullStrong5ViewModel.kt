/*
 * Turns repository rows for a trade date into pick-stock items for the base view model. It emits
 * them as one list from a flow that runs on the IO dispatcher, and each row's repository position
 * becomes its default sort key.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.strong5

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong5.Strong5Repository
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
import kotlin.comparisons.compareBy

class PickStockPVBullStrong5ViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val strong5Repository: Strong5Repository,

    ) : BasePickStockViewModel(instantTickUseCase, stockUseCase, tradeDateUseCase) {

    /**
     * Sorting by order reproduces the repository's row order, since order is the row index.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy {
            it.order
        })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            // getOrThrow rethrows a failed result inside the flow, so the collector gets the
            // exception instead of a list.
            val allData = strong5Repository.getData(tradeDate.the190).getOrThrow()
            // value1ForSort is null when isValid rejects the change, and a null volume gives a
            // null value2ForSort. The displayed values keep the raw numbers.
            val sourceData = allData.mapIndexed { index, strong5Info ->
                PickStockItem(
                    order = index,
                    stockId = strong5Info.stockId,
                    value1 = strong5Info.quoteChanged,
                    value2 = strong5Info.volume,
                    value1ForSort = strong5Info.quoteChanged.takeIf { it.isValid() },
                    value2ForSort = strong5Info.volume?.toDouble()
                )
            }
            // Each collection emits once, and flowOn moves the repository call and the mapping off
            // the collector's dispatcher.
            this.emit(sourceData)
        }.flowOn(Dispatchers.IO)
    }
}
