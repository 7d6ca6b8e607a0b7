/*
 * Turns the repository's data for one trade date into pick list rows. Each row keeps its position
 * in the repository list as its order and holds the raw values for both display and sorting. The
 * default sort strategy orders rows by that same index.
 */
package com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.volumebang

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.volumebang.VolumeBangRepository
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

class PickStockPVBullVolumeBangViewModel(
    instantTickUseCase: DayTradeKTickUseCase,
    stockUseCase: StockUseCase,
    tradeDateUseCase: TradeDateUseCase,
    private val volumeBangRepository: VolumeBangRepository
) : BasePickStockViewModel(
    instantTickUseCase = instantTickUseCase,
    stockUseCase = stockUseCase,
    tradeDateUseCase = tradeDateUseCase
) {

    /**
     * lazy builds the strategy once, on first use; sorting ascending by order shows rows exactly
     * as the repository listed them.
     */
    override val defaultSortStrategy: PickStockStrategy by lazy {
        PickStockStrategy.getDefault(compareBy<PickStockItem> { item -> item.order })
    }

    override suspend fun getItemsSource(tradeDate: UseCaseTradeDate): Flow<List<PickStockItem>> {
        // The flow is cold, so the repository is queried only when it is collected, and a failed
        // result is rethrown by getOrThrow to the collector.
        return flow {
            val data = volumeBangRepository.getData(tradeDate.the190)
                .getOrThrow()
                .mapIndexed { index, bang ->
                    PickStockItem(
                        order = index,
                        stockId = bang.stockId,
                        value1 = bang.volumeAvg10Rate,
                        value2 = bang.volume,
                        // an invalid ratio is passed on as null
                        value1ForSort = bang.volumeAvg10Rate.run {
                            if (isValid())
                                this
                            else
                                null
                        },
                        value2ForSort = bang.volume?.toDouble(),
                    )
                }
            // The whole list goes out in one emission, so an empty result emits an empty list.
            emit(data)
        }.flowOn(Dispatchers.IO)
    }
}
