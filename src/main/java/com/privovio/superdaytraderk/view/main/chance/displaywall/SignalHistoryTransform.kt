/*
 * Replaces one batch of historical signals with a flow that emits a single list of HISTORY
 * mediators. Each signal is expanded concurrently in the supplied scope, using CDP, tick, minute K
 * and quarter K lookups from the view model. The list is emitted only after every lookup finishes.
 * The class has the shape of a flow transform block that takes the collector and the batch.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignals
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.UseCaseChanceDisplayWall
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.utils.getDefaultStockCategory
import com.privovio.superdaytraderk.utils.millisToMinutes
import com.privovio.superdaytraderk.view.stock.k.data.Cdp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// 每次收到新的歷史訊號時，改為收集由這批訊號組成的項目
internal class SignalHistoryTransform(
    private val scope: CoroutineScope,
    private val viewModel: ChanceDisplayWallViewModel,
) : suspend (FlowCollector<List<ChanceDisplayWallMediator>>, StocksSignals) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<List<ChanceDisplayWallMediator>>,
        value: StocksSignals
    ) {
        // emitAll returns once the inner flow completes, which here is after its single emission;
        // a null or empty data list yields one empty list.
        collector.emitAll(
            flow {
                // 各檔歷史訊號並行取得 CDP、報價與分K後組成項目
                val items = value.data.orEmpty().map { stocksSignal ->
                    scope.async {
                        // Each async runs in the injected scope, not the collecting coroutine, so
                        // its lifetime follows that scope; commKey serves as both code and name of
                        // the Stock below.
                        val stockCode = stocksSignal.commKey
                        val cdp = viewModel.getCDP(stockCode)
                        val selectedTick = viewModel.getTick(stockCode)
                        val selectedTickInfo = viewModel.getMinuteK(stockCode)
                        val quarATickInfo = viewModel.getQuarterK(stockCode)
                        // Arguments are positional: HISTORY state, a false flag, the quote change
                        // divided by 100.0 (250 becomes 2.5) and -1 for the field after volume.
                        ChanceDisplayWallMediator(
                            DataState.HISTORY,
                            false,
                            Stock(stockCode, stockCode, getDefaultStockCategory()),
                            stocksSignal.close,
                            stocksSignal.priceChanged,
                            stocksSignal.quoteChanged / 100.0,
                            stocksSignal.accVolume,
                            -1,
                            listOfNotNull(
                                UseCaseStockSignal.findByChannel(stocksSignal.channel)?.let {
                                    // An unknown channel gives null, so the signal list stays
                                    // empty instead of holding a null entry.
                                    UseCaseChanceDisplayWall.Signal(
                                        stocksSignal.serialNumber,
                                        it
                                    )
                                }
                            ),
                            stocksSignal.timeMillis,
                            selectedTickInfo?.indexOfFirst { data ->
                                data.timeInMillis.millisToMinutes() == stocksSignal.timeMillis.millisToMinutes()
                            }?.takeIf {
                                // The first minute K bar whose minute equals the signal's minute;
                                // no match (-1) or no minute K data both become null.
                                it != -1
                            },
                            quarATickInfo.orEmpty(),
                            selectedTick?.limitUp.orNaN(),
                            selectedTick?.limitDown.orNaN(),
                            selectedTickInfo.orEmpty(),
                            selectedTick?.refPrice.orNaN(),
                            cdp ?: Cdp.default
                        )
                    }
                }.awaitAll()
                // awaitAll keeps the input order and rethrows the first failure, in which case
                // nothing is emitted for this batch.
                emit(items)
            }
        )
    }
}
