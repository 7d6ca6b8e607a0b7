/*
 * Builds the list of buy and sell signal entries for one stock, plus a scroll target for the
 * highlighted entry, and does this only while the screen is active. resume and pause flip a state
 * flow. While it is true, the signal channels for the chosen type are loaded, each channel set is
 * turned into this stock's signals on the IO dispatcher, and the result is combined with the
 * current highlights and trial availability. Each combination yields numbered entries marked as
 * available or highlighted, plus a (sequence, index) pair. The collector publishes both after it
 * passes the highlighted entry's time to the shared use case. setHighlight replaces the
 * highlights, which recomputes the list.
 */
package com.privovio.superdaytraderk.view.stock.signal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignalsUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stockmultisignal.StockMultiSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.view.stock.StockAction
import com.privovio.superdaytraderk.view.stock.StockSharedUseCase
import com.privovio.superdaytraderk.view.stock.StockSignalType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

class StockSignalViewModel constructor(
    private val stockId: String,
    stockAction: StockAction,
    private val signalType: StockSignalType,
    private val stockMultiSignalUseCase: StockMultiSignalUseCase,
    private val stocksSignalsUseCase: StocksSignalsUseCase,
    private val highlightTimeUseCase: StockSharedUseCase,
    private val trialAvailableUseCase: TrialAvailableUseCase,
) : ViewModel() {

    /**
     * Starts with the signals passed in a Signal action, or with nothing for CheckItOut, so an
     * entry is highlighted before the user taps one.
     */
    private val highlightFlow = MutableStateFlow(
        when (stockAction) {
            is StockAction.CheckItOut -> {
                emptyList()
            }
            is StockAction.Signal -> {
                stockAction.params.map { Highlight(it.serialNumber,it.signal)  }
            }
        }
    )

    /**
     * Starts false, so nothing is loaded until resume is called.
     */
    private val isScreenActiveFlow = MutableStateFlow(false)

    private val _stockSignalsFlow = MutableStateFlow(emptyList<StockSignal>())
    val stockSignalsFlow = _stockSignalsFlow.asStateFlow()

    private val _scrollParamFlow by lazy {
        MutableStateFlow<Pair<Int?, Int?>>(null to null)
    }

    val scrollParamFlow = _scrollParamFlow.asStateFlow()

    /**
     * Kotlin runs initializers in order, and this block comes after the flows above, so they
     * already exist when the subscription starts.
     */
    init {
        subscribeStockSignal()
    }

    private fun subscribeStockSignal() {

        // Maps the screen's signal type to the request type that stocksSignalsUseCase.getData
        // expects, and keeps the strategy or group id.
        val type = when (val signalType = this.signalType) {
            is StockSignalType.All -> StocksSignalsUseCase.Type.All
            is StockSignalType.Strategy -> StocksSignalsUseCase.Type.Chance(signalType.strategyId)
            is StockSignalType.CustomGroup -> StocksSignalsUseCase.Type.CustomGroup(signalType.groupId)
            is StockSignalType.CustomChoice -> StocksSignalsUseCase.Type.CustomChoice
        }

        viewModelScope.launch {
            // transformLatest cancels the running pipeline whenever activity changes, so pausing
            // stops the upstream loads, while the published flows keep their last values.
            isScreenActiveFlow.transformLatest { isActive ->
                val flow = if (isActive) {
                    // combine emits only after each of the three sources has emitted once, and
                    // then again whenever any of them changes.
                    combine(
                        stocksSignalsUseCase.getData(type)
                            .transformLatest { signals ->
                                emitAll(stockMultiSignalUseCase.getData(signals.channels, stockId))
                            }.flowOn(Dispatchers.IO),
                        highlightFlow,
                        trialAvailableUseCase.trialAvailableFlow,
                        ::Triple
                    )
                        .mapLatest { (list, highlights, trialAvailable) ->

                            // 根據原始長度，盡可能將順序改為由1開始
                            val size = list.size

                            // 根據 highlights 找出要繳亮哪一個買賣點
                            // stockSignal map
                            val stockSignals = list.mapIndexedNotNull { index, signal ->

                                val stockSignal = signal.stockSignal ?: return@mapIndexedNotNull null

                                // An entry is highlighted only when both the signal and the serial
                                // number match, because the same signal can appear under several
                                // serial numbers.
                                val isNeedHighlight = highlights.any {
                                    it.signal == stockSignal &&
                                    it.serialNumber == signal.serialNumber
                                }

                                // If a trial is available, every entry is marked available.
                                // Otherwise only signals listed in
                                // UseCaseStockSignal.availableForFree are.
                                val availableForFree = trialAvailable
                                    || UseCaseStockSignal.availableForFree
                                    .any { availableForFreeSignal ->
                                        availableForFreeSignal == stockSignal
                                    }

                                // sequence counts down from the original list size, so dropped
                                // null signals leave gaps. For example, with 3 items where the
                                // middle one is null, the entries get sequences 3 and 1.
                                StockSignal(
                                    isAvailable = availableForFree,
                                    signal = stockSignal,
                                    sequence = size - index,
                                    serialNumber = signal.serialNumber,
                                    timeMillis = signal.timeMillis,
                                    isNeedHighlight = isNeedHighlight
                                )
                            }

                            // 決定 scroll to 哪一筆
                            val targetPosition = stockSignals.firstOrNull { it.isNeedHighlight }

                            // Both values are null when nothing is highlighted. targetIndex is
                            // the highlighted entry's position in stockSignals.
                            val targetSequence = targetPosition?.let { it.sequence }
                            // sequence 對應到畫面上的 index，也就是 list 的 index
                            val targetIndex = targetPosition?.let {
                                // targetPosition came from stockSignals, so indexOf finds it.
                                // Equal entries would resolve to the first one.
                                stockSignals.indexOf(it).coerceAtLeast(0)
                            }

                            // The second component is the (sequence, index) pair that the
                            // collector sends to scrollParamFlow.
                            Pair(stockSignals, targetSequence to targetIndex)
                        }
                } else {
                    // An empty flow emits nothing, so the collector is not reached while the
                    // screen is paused.
                    emptyFlow()
                }
                emitAll(flow)
            }.catchLog("StockSignalViewModel")
                .collectLatest { (singles, targetSequence) ->
                // 處理時間
                val highlightTimeMillis = singles
                    .firstOrNull { it.isNeedHighlight }
                    ?.timeMillis

                // Receives null when no entry is highlighted.
                highlightTimeUseCase.setSignalMillis(highlightTimeMillis)

                // The list is published before the scroll target, so an observer of
                // scrollParamFlow can find the target already in the list.
                _stockSignalsFlow.emit(singles)
                _scrollParamFlow.emit(targetSequence)
            }
        }
    }

    /**
     * Replaces every highlight with just this one. highlightFlow is part of the combine, so the
     * list and the scroll target are rebuilt if the screen is active.
     */
    fun setHighlight(signal: StockSignal) {
        highlightFlow.value = listOf(Highlight(signal.serialNumber,signal.signal))
    }

    /**
     * Call this when the screen becomes visible. It starts loading, or restarts it with fresh
     * upstream subscriptions.
     */
    fun resume() {
        isScreenActiveFlow.value = true
    }

    /**
     * Cancels the active pipeline. The last published list and scroll target stay as they are.
     */
    fun pause() {
        isScreenActiveFlow.value = false
    }
}
