/*
 * Builds the pick-stock rows for a trade date from the Bollinger repository, plugging into the
 * shared pick-stock view model along with the tick, stock and trade-date use cases. getItemsSource
 * runs the repository fetch on the IO dispatcher and emits one list. The default sort keeps the
 * repository's order through the index stored in each row.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bollingerstrong

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bollingerstrong.BollingerStrongRepository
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

class PickStockPVBullBollingerStrongViewModel
constructor(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val bollingerStrongRepository: BollingerStrongRepository
) : BasePickStockViewModel(
    instantTickUseCase,
    stockUseCase,
    tradeDateUseCase
) {
    // Compares by order, the index assigned in getItemsSource, so rows keep the repository's
    // sequence by default; lazy delays building the strategy until first access.
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy<PickStockItem> { it.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        return flow {
            // getOrThrow rethrows a failed result inside the flow, so collectors get the error
            // instead of an empty list. Each record becomes one row: diff fills value1 and range
            // fills value2, and each sort field keeps its value only when isValid() holds,
            // otherwise null.
            val items = bollingerStrongRepository.getData(tradeDate.the190)
                .getOrThrow()
                .mapIndexed { index, dayTradeKBollingerStrong ->
                    PickStockItem(
                        order = index,
                        stockId = dayTradeKBollingerStrong.stockId,
                        value1 = dayTradeKBollingerStrong.diff,
                        value2 = dayTradeKBollingerStrong.range,
                        value1ForSort = dayTradeKBollingerStrong.diff.takeIf { it.isValid() },
                        value2ForSort = dayTradeKBollingerStrong.range.takeIf { it.isValid() }
                    )
                }
            emit(items)
        }.flowOn(Dispatchers.IO)
    }
}
