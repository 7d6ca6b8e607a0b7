/*
 * Builds the weak-on-open pick list. Stock ids come from the pick-stock use case, looked up with
 * the trade date's pre value on the WeakOnOpen channel. applyAfterInstant then works out each
 * item's change from open as price / open - 1 and stores it as value1. The sort key holds that
 * change only when it is valid, and the default strategy sorts on it ascending.
 */
package com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.weakonopen

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.pickstock.PickStockUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class PickStockRtBearWeakOnOpenViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val pickStockUseCase: PickStockUseCase
) : BasePickStockViewModel(
    instantTickUseCase = instantTickUseCase,
    stockUseCase = stockUseCase,
    tradeDateUseCase = tradeDateUseCase
) {

    /**
     * Ascending on value1ForSort puts the largest drop from open first. compareBy on its own
     * orders null keys, meaning invalid values, before any number.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy<PickStockItem> { it.value1ForSort })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        // Each list that comes out becomes items that carry only a stock id. Price and open must
        // be filled in before applyAfterInstant can compute anything.
        return pickStockUseCase.getData(
            yyyyMMdd = tradeDate.pre,
            channel = UseCaseStockSignal.WeakOnOpen.channel
        ).mapLatest {
            it.map { pickStockResult ->
                PickStockItem(
                    stockId = pickStockResult
                )
            }
        }
    }

    override fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        // mapLatest cancels the work on an older list as soon as a newer one arrives.
        return this.mapLatest {
            it.map { pickStockItem ->
                val value = pickStockItem.price / pickStockItem.open - 1
                // With price 95 and open 100, value is -0.05. value1 always keeps the raw result.
                // Only value1ForSort becomes null when isValid rejects it, so display and sorting
                // can differ.
                pickStockItem.copy(
                    value1 = value,
                    value1ForSort = value.takeIf { value1 ->
                        value1.isValid()
                    }
                )
            }
        }
    }

}
