/*
 * Builds the realtime row list for the user's custom-choice stocks and exposes it as a state flow.
 * In init it loads the stock map once, then derives per-stock flows from the custom choices
 * (ticks, signals, history day K, minute trades, CDPs) and setting flows (signal channels, price
 * average, axis display and bound). It combines them and folds each combined value with
 * StockItemCombiner into the latest list. A boolean flow toggled by resume and pause switches the
 * whole pipeline on or off. delete snapshots the current rows so that restore can write those
 * choices back.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.customchoice.CustomChoiceDataStore
import com.privovio.superdaytraderk.datastore.customchoice.DataStoreCustomChoice
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.ext.throttleLatest
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.CustomGroupSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRepository
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.displaywall.StockAxisDisplay
import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.CustomGroupRealtimeItem
import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.getCDPsFlow
import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.getHistoryDayKsFlow
import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.getInstantTicksFlow
import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.getMinuteTradesFlow
import com.privovio.superdaytraderk.view.main.customgroup.realtime.shared.getSignalsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The opt-in is needed because flatMapLatest and mapLatest are experimental coroutine operators.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CustomGroupRealtimeChoiceViewModel(
    internal val customChoiceDataStore: CustomChoiceDataStore,
    internal val customGroupSignalUseCase: CustomGroupSignalUseCase,
    internal val dayTradeKDataStore: DayTradeKDataStore,
    internal val cdpRepository: CDPRepository,
    internal val historyDayKRepository: HistoryDayKRepository,
    internal val instantTickUseCase: DayTradeKTickUseCase,
    internal val stockUseCase: StockUseCase,
    internal val minuteTradeUseCase: MinuteTradeUseCase,
    internal val tradeDateUseCase: TradeDateUseCase,
    internal val trialAvailableUseCase: TrialAvailableUseCase
) : ViewModel() {

    /**
     * Holds one entry per custom choice, joining that choice's added and trade times with its
     * optional signal, and feeds the signal slot of the combined input.
     */
    internal data class MediatorSignal(
        /**
         * 加入自選股時間
         */
        val addedInMillis: Long,
        /**
         * 成交時間
         */
        val tradeInMillis: Long,
        val serialNumber: Long,
        /**
         * 股票Id（8058,9000）
         */
        val stockId: String,
        /**
         * 符合的訊號數目
         */
        val signalCount: Int?,
        /**
         * 即時訊號
         */
        val useCaseSignal: UseCaseStockSignal?,
        /**
         * 訊號時間
         */
        val signalTimeMillis: Long?
    )

    /**
     * 恢復或停止取即時報價
     */
    private val _isFetchInstantFlow: MutableStateFlow<Boolean> by lazy {
        /**
         * Starts true, so the pipeline in init runs without an initial resume call.
         */
        MutableStateFlow(true)
    }
    private val isFetchInstantFlow: StateFlow<Boolean> by lazy {
        _isFetchInstantFlow.asStateFlow()
    }

    /**
     * 股票資料
     */
    internal val _state: MutableStateFlow<List<CustomGroupRealtimeItem>?> by lazy {
        // Stays null only until the first combined list arrives, because filterNotNull drops the
        // scan seed; this lets the UI tell "not loaded yet" apart from an empty list.
        MutableStateFlow<List<CustomGroupRealtimeItem>?>(null)
    }
    val state: StateFlow<List<CustomGroupRealtimeItem>?> by lazy {
        _state.asStateFlow()
    }

    /**
     * Row snapshot written by delete and read only by restore; before any delete it is empty, so
     * restore would pass an empty list to replaceAll.
     */
    private var currentItems = emptyList<CustomGroupRealtimeItem>()

    init {
        viewModelScope.launch {
            // Loaded once, before any flow is built, and passed to every StockItemCombiner, so
            // later changes to the stock data are not picked up.
            val stockMap = withContext(Dispatchers.IO) {
                stockUseCase.getData()
            }
            val customChoicesFlow = customChoiceDataStore().flowOn(Dispatchers.IO)
            // Keeps the custom-choice order, so every per-stock request below sees the ids in that
            // order.
            val stockIdsFlow = customChoicesFlow.mapLatest { customChoices ->
                customChoices.map { it.stockId }
            }
            // flatMapLatest drops the tick subscription for the old id list as soon as the choices
            // change.
            val instantTicksFlow = stockIdsFlow.flatMapLatest { stockIds ->
                instantTickUseCase.getInstantTicksFlow(stockIds)
            }
            // Null keys mean nothing saved and select all channels; unknown keys are dropped, so a
            // saved list whose keys all fail findByKey gives an empty channel list, not all
            // channels.
            val channelsFlow = dayTradeKDataStore.getCustomGroupSignalKeys().mapLatest { keys ->
                keys?.mapNotNull { key -> UseCaseStockSignal.findByKey(key)?.channel }
                    ?: UseCaseStockSignal.allChannels
            }
            // Signals are fetched again whenever either the choices or the selected channels
            // change.
            val mediatorSignalsFlow = combine(customChoicesFlow, channelsFlow) { customChoices, channels ->
                customChoices to channels
            }.flatMapLatest { (customChoices, channels) ->
                customGroupSignalUseCase.getSignalsFlow(customChoices.map { it.stockId }, channels)
                    .map { signals ->
                        customChoices.map { customChoice ->
                            val stockSignal = signals[customChoice.stockId]
                            // There is exactly one entry per custom choice, so row membership and
                            // order follow the custom choices, not the signals. A stock with no
                            // signal gets serial number 0 and a null signal, count and time.
                            MediatorSignal(
                                addedInMillis = customChoice.addedInMillis,
                                tradeInMillis = customChoice.tradeInMillis,
                                serialNumber = stockSignal?.serialNumber ?: 0L,
                                stockId = customChoice.stockId,
                                signalCount = stockSignal?.count,
                                useCaseSignal = stockSignal?.signal,
                                signalTimeMillis = stockSignal?.timeMillis
                            )
                        }
                    }
            }
            // The launching coroutine's scope is handed to the loader, tying its work to this
            // pipeline, and the loading runs on IO.
            val historyDayKsFlow = stockIdsFlow.flatMapLatest { stockIds ->
                historyDayKRepository.getHistoryDayKsFlow(this@launch, stockIds)
            }.flowOn(Dispatchers.IO)
            // Minute trades pass through throttleLatest with a 1000 ms window, so their update
            // rate is set there and not by the source.
            val minuteTradesFlow = stockIdsFlow.flatMapLatest { stockIds ->
                minuteTradeUseCase.getMinuteTradesFlow(stockIds)
            }.throttleLatest(1000L)
            // A null setting counts as disabled, the same as false.
            val isPriceAvgEnabledFlow = dayTradeKDataStore.isPriceAvgEnabled().mapLatest {
                it == true
            }
            val cdpsFlow = stockIdsFlow.flatMapLatest { stockIds ->
                cdpRepository.getCDPsFlow(this@launch, stockIds, tradeDateUseCase)
            }
            // Unknown or missing keys fall back through findByKeyOrDefault, so the display mode is
            // never null.
            val axisDisplayFlow = dayTradeKDataStore.getAxisDisplay().flowOn(Dispatchers.IO).mapLatest {
                StockAxisDisplay.findByKeyOrDefault(it)
            }
            val axisBoundFlow = dayTradeKDataStore.getAxisBound().flowOn(Dispatchers.IO).mapLatest {
                StockAxisBound.findByKeyOrDefault(it)
            }

            // Switching this flag cancels every inner subscription on pause and subscribes again
            // on resume. The scan sits outside, so the combiner keeps receiving the last list it
            // built.
            isFetchInstantFlow.flatMapLatest { isFetchInstant ->
                if (isFetchInstant) {
                    // combine emits only after all four sources have emitted once, so no rows
                    // appear until ticks, signals, history and trial state are all available.
                    val c1Flow = combine(
                        instantTicksFlow,
                        mediatorSignalsFlow,
                        historyDayKsFlow,
                        trialAvailableUseCase.trialAvailableFlow,
                        ::Quadruple
                    )
                    // Five inputs do not fit one Quadruple, so minute trades ride beside a
                    // Quadruple of the four display settings.
                    val c2Flow = combine(
                        minuteTradesFlow,
                        isPriceAvgEnabledFlow,
                        cdpsFlow,
                        axisDisplayFlow,
                        axisBoundFlow
                    ) { minuteTrades, isPriceAvgEnabled, cdps, axisDisplay, axisBound ->
                        minuteTrades to Quadruple(isPriceAvgEnabled, cdps, axisDisplay, axisBound)
                    }
                    // Each emission has the shape Pair(Quadruple(ticks, signals, dayKs, trial),
                    // Pair(minuteTrades, Quadruple(priceAvg, cdps, axisDisplay, axisBound))).
                    combine(c1Flow, c2Flow, ::Pair)
                } else {
                    // emptyFlow emits nothing, so while paused the state keeps the last list
                    // shown.
                    emptyFlow()
                }
            }.scan(null as List<CustomGroupRealtimeItem>?) { items, input ->
                /**
                 * 依自選股訊號組合成列表項目
                 */
                StockItemCombiner(stockMap).combine(items, input)
            }.filterNotNull()
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .catchLog("")
                .collectLatest {
                    // distinctUntilChanged upstream means only a list that differs from the
                    // previous one reaches here.
                    _state.value = it
                }
        }
    }

    /**
     * Emitting true while the flag is already true changes nothing, because a StateFlow ignores an
     * equal value.
     */
    fun resume() {
        viewModelScope.launch {
            _isFetchInstantFlow.emit(true)
        }
    }

    /**
     * Stops all upstream fetching through the flatMapLatest above while leaving the current state
     * in place.
     */
    fun pause() {
        viewModelScope.launch {
            _isFetchInstantFlow.emit(false)
        }
    }

    /**
     * Clearing the store makes the choices flow emit again, and the rows then update through the
     * normal pipeline.
     */
    fun clearCustomChoices() {
        viewModelScope.launch {
            customChoiceDataStore.clear()
        }
    }
    /**
     * The snapshot is taken before the removal and only when a list exists, and each delete
     * overwrites it, so restore can only go back to the state before the latest delete.
     */
    fun delete(stockId: String) {
        _state.value?.let {
            currentItems = it
        }
        viewModelScope.launch {
            customChoiceDataStore.remove(stockId)
        }
    }
    /**
     * Rebuilds the choices from the snapshot rows in their current order, keeping each stock's id,
     * added time and trade time.
     */
    fun restore() {
        viewModelScope.launch {
            val customChoices = currentItems.map {
                DataStoreCustomChoice(
                    it.stockId,
                    it.addedInMillis,
                    it.tradeInMillis
                )
            }
            customChoiceDataStore.replaceAll(
                customChoices
            )
        }
    }

    fun setVisiblePosition(
        start: Int,
        end: Int
    ) {

    }
}
