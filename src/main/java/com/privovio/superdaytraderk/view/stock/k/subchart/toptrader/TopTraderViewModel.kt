/*
 * Builds the top-trader average-price chart data for one stock and time frame, with the legend
 * values that go with it. While requestEnableState is true, minute K bars and top-trader data are
 * combined, each bar is matched to a top-trader entry by open time, and the result is re-emitted
 * whenever the cumulative-average toggle or isNeedAdjustXRangeState changes. legendFlow reads
 * topTradersFlow together with highlightXState to pick the entry shown in the legend.
 * toggleTotalVolume flips the state that the data stream reads, so each toggle re-emits the bundle
 * with the new flag.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.toptrader

import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKType
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.toptrader.TopTraderUseCase
import com.privovio.superdaytraderk.view.stock.k.ChartViewModel
import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * 十大主力均價
 */
class TopTraderViewModel(
    stockId: String,
    timeFrame: TopTraderTimeFrame,
    topTraderUseCase: TopTraderUseCase,
    minuteKUseCase: MinuteKUseCase,
    sameTimeFrameChartSharedUseCase: SameTimeFrameChartSharedUseCase,
) : ChartViewModel(sameTimeFrameChartSharedUseCase) {

    /**
     * 指標同步
     */
    val isSyncable = timeFrame != TopTraderTimeFrame.LINE

    /**
     * 是否顯示「累積成本均價」
     */
    private val totalVolumeState: MutableStateFlow<Boolean> by lazy {
        // Starts as true, which matches the initial bundle given to stateIn below, where
        // isTotalVolume is also true.
        MutableStateFlow(true)
    }

    /**
     * 是否顯示「累積成本均價」
     */
    val isTotalVolume: StateFlow<Boolean> by lazy {
        // Read-only view of the toggle; topTradersFlow collects it, so each change re-emits the
        // current data with the new flag.
        totalVolumeState.asStateFlow()
    }

    /**
     * 十大主力均價資料
     */
    val topTradersFlow = requestEnableState
        .flatMapLatest {
            if (it) {
                val minuteKType = when (timeFrame) {
                    TopTraderTimeFrame.LINE -> MinuteKType.LINE
                    TopTraderTimeFrame.MIN1 -> MinuteKType.MIN1
                    TopTraderTimeFrame.MIN5 -> MinuteKType.MIN5
                }
                val minuteKStream = minuteKUseCase(stockId, minuteKType)
                    .flowOn(Dispatchers.IO)
                val limit = when (timeFrame) {
                    TopTraderTimeFrame.LINE -> 1
                    TopTraderTimeFrame.MIN1 -> 1
                    TopTraderTimeFrame.MIN5 -> 5
                }
                // The limit is 1 for LINE and MIN1 and 5 for MIN5, and it is passed to the use
                // case unchanged.
                val topTradersStream = topTraderUseCase(stockId, limit)
                    .flowOn(Dispatchers.IO)
                    .transformLatest { topTradersBundle ->
                        emitAll(
                            isTotalVolume.mapLatest {
                                // Because of transformLatest plus mapLatest, a new top-trader list
                                // cancels the previous inner collection, and a toggle re-emits the
                                // same list with only isTotalVolume changed; isNeedAdjust stays
                                // null until the next stage.
                                TopTraderChartBundle(
                                    topTraders = topTradersBundle.map { topTrader ->
                                        TopTrader(
                                            volume = topTrader.volume,
                                            totalVolume = topTrader.totalVolume,
                                            openTimeMillis = topTrader.openMillis,
                                            closeTimeMillis = topTrader.closeMillis,
                                            timeMillis = topTrader.timeMillis,
                                        )
                                    },
                                    isTotalVolume = it,
                                    isNeedAdjust = null
                                )
                            }
                        )
                    }
                // combine emits nothing until both streams have emitted once, then emits on each
                // change of either; distinctUntilChanged drops a pair equal to the previous one.
                combine(minuteKStream, topTradersStream, ::Pair)
                    .distinctUntilChanged()
                    .transformLatest { (minuteKBundle, topTradersBundle) ->
                        val topTraders = minuteKBundle.map { minuteK ->
                            topTradersBundle.topTraders.find {
                                // Each minute bar takes the first top-trader entry with the same
                                // open time, or else a placeholder with null volumes and the bar's
                                // own times, so the output has exactly one entry per bar. For
                                // example, 3 bars with data for only the first 2 give 2 real
                                // entries and 1 placeholder.
                                it.openTimeMillis == minuteK.openMillis
                            } ?: TopTrader(
                                volume = null,
                                totalVolume = null,
                                openTimeMillis = minuteK.openMillis,
                                closeTimeMillis = minuteK.closeMillis,
                                timeMillis = minuteK.timeMillis,
                            )
                        }
                        topTradersBundle.copy(topTraders = topTraders)
                        emitAll(
                            isNeedAdjustXRangeState.mapLatest { adjust ->
                                topTradersBundle.copy(
                                    topTraders = topTraders,
                                    isNeedAdjust = if (adjust) {
                                        // When an adjustment is requested, MIN1 gives 270, MIN5
                                        // gives 54 (one fifth of 270), and LINE gives null.
                                        // Without a request the value is null for every time
                                        // frame.
                                        when (timeFrame) {
                                            TopTraderTimeFrame.LINE -> null
                                            TopTraderTimeFrame.MIN1 -> 270
                                            TopTraderTimeFrame.MIN5 -> 54
                                        }
                                    } else {
                                        null
                                    }
                                )
                            }
                        )
                    }
            } else {
                // emptyFlow emits nothing, so while requests are disabled the StateFlow keeps its
                // last value instead of resetting.
                emptyFlow()
            }
        }.stateIn(
            viewModelScope,
            sharingStartedWhileSubscribed(),
            TopTraderChartBundle(
                topTraders = emptyList(),
                isTotalVolume = true,
                isNeedAdjust = null
            )
        )

    /**
     * 圖例對應資料
     */
    val legendFlow = runBlocking {
        // The stateIn overload that takes an initial value does not suspend, so runBlocking only
        // wraps the construction and returns the StateFlow directly.
        topTradersFlow.transformLatest { bundle ->
            emitAll(
                highlightXState.mapLatest {
                    if (it == null) {
                        // With no highlight, the last entry that has a volume is shown (the bars
                        // after it are placeholders up to the close). None gives a legend with null values.
                        bundle.topTraders.lastOrNull { topTrader -> topTrader.volume != null }
                    } else {
                        // The highlighted value is used as an index into topTraders. An index
                        // outside the list, such as 5 on a 3-entry list, gives null, and the
                        // legend then shows null values.
                        bundle.topTraders.getOrNull(it)
                    }.run {
                        TopTraderLegend(this?.volume, this?.totalVolume)
                    }
                }
            )
        }.stateIn(
            viewModelScope,
            sharingStartedWhileSubscribed(),
            TopTraderLegend(
                volume = null,
                totalVolume = null,
            )
        )
    }

    /**
     * 切換是否顯示累積成本均價
     */
    fun toggleTotalVolume() {
        // update applies the negation atomically, so two quick toggles cannot both read the same
        // old value. Because of the launch, the change takes effect after this function returns.
        viewModelScope.launch {
            totalVolumeState.update {
                !it
            }
        }
    }
}
