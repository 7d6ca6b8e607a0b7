/*
 * Turns a stock's minute or day price series into MACD values and exposes them as state flows for
 * a chart and its legend. Nothing is computed until requestEnableState is true; the chosen time
 * frame then picks the price source, and each price list is run through MacdCalculator on its
 * close prices. Each result is paired with isNeedAdjustXRangeState to form a MacdChartBundle. The
 * legend flow reads that bundle together with highlightXState to choose one Macd to show.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.macd

import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.repositoryusecase.k.day.DayKUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKType
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKUseCase
import com.privovio.superdaytraderk.view.stock.k.ChartViewModel
import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@ExperimentalCoroutinesApi
class MacdViewModel(
    stockId: String,
    timeFrame: MacdTimeFrame,
    minuteKUseCase: MinuteKUseCase,
    dayKUseCase: DayKUseCase,
    sameTimeFrameChartSharedUseCase: SameTimeFrameChartSharedUseCase,
) : ChartViewModel(sameTimeFrameChartSharedUseCase = sameTimeFrameChartSharedUseCase) {

    /**
     * 初始值為emptyList，請求未啟用時不發送資料
     */
    val macdsFlow = requestEnableState
        .transformLatest { enable ->
            if (enable) {
                // The time frame fixes both the price source and its dispatcher: the minute
                // streams are moved onto Dispatchers.IO, while the day stream gets no flowOn here.
                val macdsFlow = when (timeFrame) {
                    MacdTimeFrame.MIN1 -> minuteKUseCase.invoke(stockId, MinuteKType.MIN1)
                        .flowOn(Dispatchers.IO)
                        .mapLatest { prices -> MacdCalculator.calculate(prices, { price -> price.close }) }
                    MacdTimeFrame.MIN5 -> minuteKUseCase.invoke(stockId, MinuteKType.MIN5)
                        .flowOn(Dispatchers.IO)
                        .mapLatest { prices -> MacdCalculator.calculate(prices, { price -> price.close }) }
                    MacdTimeFrame.DAY -> dayKUseCase.invoke(stockId)
                        .mapLatest { prices -> MacdCalculator.calculate(prices, { price -> price.close }) }
                }
                // The nested transformLatest restarts the collection of isNeedAdjustXRangeState
                // for every new macds list, so a bundle is emitted whenever either the data or the
                // adjust flag changes.
                emitAll(
                    macdsFlow.transformLatest { macds ->
                        emitAll(
                            isNeedAdjustXRangeState.mapLatest {
                                MacdChartBundle(
                                    macds = macds,
                                    visibleXRange = if (it) {
                                        // Each time frame has a fixed visible range: MIN1 gives
                                        // 270, MIN5 gives 54 and DAY gives 120; a false flag gives
                                        // null instead.
                                        when (timeFrame) {
                                            MacdTimeFrame.MIN1 -> {
                                                270
                                            }
                                            MacdTimeFrame.MIN5 -> {
                                                54
                                            }
                                            MacdTimeFrame.DAY -> {
                                                120
                                            }
                                        }
                                    } else null,
                                )
                            }
                        )
                    }
                )
            } else {
                // While disabled, no new bundle is emitted, so the state flow keeps its last
                // value, which is the empty bundle if nothing has loaded yet.
                emitAll(emptyFlow())
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = sharingStartedWhileSubscribed(),
            initialValue = MacdChartBundle(
                macds = emptyList(),
                visibleXRange = null,
            )
        )

    /**
     * 假設DAY尚未拉資料回來，回應default
     * 假設非DAY尚未拉資料回來，回應default
     */
    val legendFlow: StateFlow<Macd> = macdsFlow
        .transformLatest { macdBundle ->
            emitAll(
                highlightXState.mapLatest {
                    // getOrNull turns any out-of-range index, including -1, into null, which then
                    // falls back to Macd.default.
                    macdBundle.macds
                        .getOrNull(
                            when (it) {
                                // A null highlight means no point is selected, so the latest
                                // usable entry is shown.
                                null -> {
                                    when (timeFrame) {
                                        MacdTimeFrame.MIN1,
                                        MacdTimeFrame.MIN5,
                                        -> {
                                            // Minute lists may end in default entries, so the last
                                            // non-default one is used; for example [a, b, default]
                                            // gives index 1, and an all-default list gives -1,
                                            // which leads to Macd.default.
                                            macdBundle.macds.indexOfLast { macd -> macd != Macd.default }
                                        }
                                        // For DAY the last entry is used as is; an empty list
                                        // gives -1 and so Macd.default.
                                        MacdTimeFrame.DAY -> macdBundle.macds.lastIndex
                                    }
                                }
                                else -> it
                            }
                        )
                        ?: Macd.default
                }
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = sharingStartedWhileSubscribed(),
            initialValue = Macd.default
        )
}
