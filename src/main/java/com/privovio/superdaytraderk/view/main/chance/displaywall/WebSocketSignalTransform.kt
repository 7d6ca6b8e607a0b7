/*
 * Merges one live signal into the current mediator list and returns a new list with the affected
 * item first. An item matches when its stockId equals the signal's commKey and both timestamps
 * give the same viewModel.millisToSeconds value. A matching item gains the signal and moves to the
 * front. Otherwise a WS item is built from stockMap and the view-model lookups and prepended. A
 * null input counts as empty and is never modified.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.UseCaseChanceDisplayWall
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.utils.getDefaultStockCategory
import com.privovio.superdaytraderk.utils.millisToMinutes
import com.privovio.superdaytraderk.view.stock.k.data.Cdp

// 將即時訊號併入目前的項目清單，新的或更新過的項目放在最前面
private class WebSocketSignalTransform(
    private val stockMap: Map<String, Stock>,
    private val viewModel: ChanceDisplayWallViewModel,
) : suspend (List<ChanceDisplayWallMediator>?, DayTradeFlowWallSignal) -> List<ChanceDisplayWallMediator> {
    override suspend operator fun invoke(
        list: List<ChanceDisplayWallMediator>?,
        signal: DayTradeFlowWallSignal,
    ): List<ChanceDisplayWallMediator> {
        val currentData = list.orEmpty()
        val stockCode = signal.commKey
        // 同一檔股票且同一秒的項目
        val existsStockIndex = currentData.indexOfFirst {
            // Only the first match is used; the same stock at a different second becomes a
            // separate item.
            it.stockId == signal.commKey && viewModel.millisToSeconds(signal.timeMillis) == viewModel.millisToSeconds(
                it.timeMillis
            )
        }
        when (existsStockIndex != -1) {
            // 已有項目 -> 加入訊號並移到最前面
            true -> {
                val digestItem = currentData[existsStockIndex]
                // The new signal goes before the item's existing ones, and the rest keep their
                // order: [A, B, C] with a match at index 1 becomes [B', A, C]. An unknown channel
                // adds no signal but still moves the item.
                return listOf(
                    digestItem.copy(
                        useCaseSignals = listOfNotNull(
                            UseCaseStockSignal.findByChannel(signal.channel)?.let {
                                UseCaseChanceDisplayWall.Signal(
                                    signal.serialNumber,
                                    it
                                )
                            }
                        ) + digestItem.useCaseSignals
                    )
                ) + currentData.filterIndexed { index, _ -> index != existsStockIndex }
            }
            // 沒有項目 -> 建立新項目
            else -> {
                // Stocks absent from stockMap get a placeholder with the code as both identifiers
                // and the default category.
                val stock = stockMap[stockCode] ?: Stock(stockCode, stockCode, getDefaultStockCategory())

                val cdp = viewModel.getCDP(stockCode)

                val selectedTick = viewModel.getTick(stockCode)
                val selectedTickInfo = viewModel.getMinuteK(stockCode)
                val quarATickInfo = viewModel.getQuarterK(stockCode)
                // The second argument is true when the list is empty or the signal's second
                // differs from the first item's. So only the first new item of each second is
                // flagged. quoteChanged is scaled by 1/100 here too.
                val newData = ChanceDisplayWallMediator(
                    DataState.WS,
                    currentData.isEmpty() || (viewModel.millisToSeconds(signal.timeMillis) != viewModel.millisToSeconds(currentData.first().timeMillis)),
                    stock,
                    signal.close,
                    signal.priceChanged,
                    signal.quoteChanged / 100.0,
                    signal.accVolume,
                    -1,
                    listOfNotNull(
                        UseCaseStockSignal.findByChannel(signal.channel)?.let {
                            UseCaseChanceDisplayWall.Signal(
                                signal.serialNumber,
                                it
                            )
                        }
                    ),
                    signal.timeMillis,
                    selectedTickInfo?.indexOfFirst { data ->
                        millisToMinutes(data.timeInMillis) == millisToMinutes(signal.timeMillis)
                    }?.takeIf {
                        // Index of the first minute K bar in the signal's minute, or null when
                        // there is no such bar or no minute K data.
                        it != -1
                    },
                    quarATickInfo.orEmpty(),
                    selectedTick?.limitUp.orNaN(),
                    selectedTick?.limitDown.orNaN(),
                    selectedTickInfo.orEmpty(),
                    selectedTick?.refPrice.orNaN(),
                    cdp ?: Cdp.default
                )
                // Prepending keeps the newest item at the head, which the flag check against
                // currentData.first() depends on.
                return listOf(newData) + currentData
            }
        }
    }
}
