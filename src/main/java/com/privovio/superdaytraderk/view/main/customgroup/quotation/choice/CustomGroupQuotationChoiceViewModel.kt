/*
 * Builds the quotation list for the locally stored custom-choice stocks and publishes it as a
 * nullable view state. One pipeline started in init watches several inputs: the choice list, the
 * fetch flag set by resume and pause, the stored signal keys, the trial flag, live ticks, the sort
 * strategy and a one-second timer. Inner flows restart through flatMapLatest and transformLatest
 * whenever an upstream value changes. Ticks are merged into items with scan, so a missing value
 * can fall back to the previous emission. The merged list is then sorted and its signal hints are
 * refreshed each second, and nothing reaches state until resume turns the fetch flag on.
 */
package com.privovio.superdaytraderk.view.main.customgroup.quotation.choice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.customchoice.CustomChoiceDataStore
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.ext.ifNotValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.CustomGroupSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.UseCaseCustomGroupSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.utils.timerSecond
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationItem
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationSortOption
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationStrategy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update

class CustomGroupQuotationChoiceViewModel(
    private val customChoiceDataStore: CustomChoiceDataStore,
    private val stockUseCase: StockUseCase,
    private val customGroupSignalUseCase: CustomGroupSignalUseCase,
    private val dayTradeKDataStore: DayTradeKDataStore,
    private val instantTickUseCase: DayTradeKTickUseCase,
    private val trialAvailableUseCase: TrialAvailableUseCase
) : ViewModel() {

    // region isFetchInstantFlow
    private val _isFetchInstantFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }
    /**
     * Gates all quote fetching: while false, the pipeline stops subscribing to signals and ticks,
     * and state keeps its last value.
     */
    private val isFetchInstantFlow: StateFlow<Boolean> by lazy { _isFetchInstantFlow.asStateFlow() }
    // endregion

    // region sortStrategyFlow
    private val _sortStrategyFlow: MutableStateFlow<CustomGroupQuotationStrategy> by lazy {
        MutableStateFlow<CustomGroupQuotationStrategy>(CustomGroupQuotationStrategy.Default)
    }
    /**
     * Read by the pipeline after each new item list, so changing it re-sorts the latest items
     * without refetching anything.
     */
    private val sortStrategyFlow: StateFlow<CustomGroupQuotationStrategy> by lazy { _sortStrategyFlow.asStateFlow() }
    // endregion

    private val _state: MutableStateFlow<CustomGroupQuotationChoiceViewState?> by lazy {
        MutableStateFlow<CustomGroupQuotationChoiceViewState?>(null)
    }
    /**
     * Stays null until the first list is produced, which needs stocks loaded, a choice list
     * emitted and resume called.
     */
    val state: StateFlow<CustomGroupQuotationChoiceViewState?> by lazy { _state.asStateFlow() }

    init {
        viewModelScope.launch {
            // The stock table is read once on IO and never refreshed, so a stock added later
            // resolves through the fallback below.
            val stocks = withContext(Dispatchers.IO) { stockUseCase.getData() }

            // The order of the choices fixes each item's index, which drives both its order field
            // and whether it is available.
            val customGroupQuotationSignalFlow = customChoiceDataStore()
                .flowOn(Dispatchers.IO)
                .flatMapLatest { choices ->
                    val stockIds = choices.map { it.stockId }
                    isFetchInstantFlow
                        .transformLatest { isFetchInstantFlow ->
                            val stockInstantFlow =
                                if (isFetchInstantFlow) {
                                    dayTradeKDataStore.getCustomGroupSignalKeys().transformLatest { keys ->
                                        // No stored keys means every channel is used
                                        val channels = keys?.mapNotNull { key -> UseCaseStockSignal.findByKey(key)?.channel }
                                            ?: UseCaseStockSignal.allChannels
                                        // If stored keys exist but none match a known signal,
                                        // channels is empty and the else branch emits an empty
                                        // list.
                                        val signalQuotationFlow =
                                            if (channels.isNotEmpty() && stockIds.isNotEmpty()) {
                                                // Signals are combined with the trial flag, so the
                                                // item list is rebuilt when either one changes, once
                                                // both have emitted.
                                                customGroupSignalUseCase(
                                                    stockIds = stockIds,
                                                    channels = channels
                                                ).combine(trialAvailableUseCase.trialAvailableFlow) { signals, isTrial ->
                                                        signals to isTrial
                                                    }.flowOn(Dispatchers.IO)
                                                    .mapLatest { (signals, isTrial) ->
                                                        stockIds.mapIndexed { index, stockId ->
                                                            val signal: UseCaseCustomGroupSignal? =
                                                                signals[stockId]

                                                            // With isTrial false and five choices, indices 0 to
                                                            // 2 are available and indices 3 and 4 are not. All
                                                            // quote fields start as NaN until a tick fills them.
                                                            CustomGroupQuotationItem(
                                                                isAvailable = index < 3 || isTrial,
                                                                order = index,
                                                                stock = stocks[stockId]
                                                                    ?: Stock(stockId, stockId),
                                                                price = Double.NaN,
                                                                priceChanged = Double.NaN,
                                                                quoteChanged = Double.NaN,
                                                                volume = Double.NaN,
                                                                signal = signal?.signal,
                                                                signalTimeMillis = signal?.timeMillis,
                                                                isShowSignalHint = false
                                                            )
                                                        }
                                                    }.transformLatest { items ->
                                                        val instantFlow = instantTickUseCase.invoke(items.map { it.stockId })
                                                            .flowOn(Dispatchers.IO)
                                                            .mapLatest { items to it }
                                                        // Each new item list cancels the previous tick
                                                        // subscription and pairs every tick map with the
                                                        // current list.
                                                        emitAll(instantFlow)
                                                    }
                                            } else {
                                                // Emitting one empty pair, rather than nothing, lets
                                                // the state show an empty list instead of keeping
                                                // stale items.
                                                flowOf(emptyList<CustomGroupQuotationItem>() to emptyMap<String, DayTradeKTick>())
                                            }
                                        emitAll(signalQuotationFlow)
                                    }
                                } else {
                                    // Paused: transformLatest cancels the signal and tick
                                    // subscriptions. Nothing new is emitted, but scan keeps its
                                    // accumulator, so values carry over after resume.
                                    emptyFlow<Pair<List<CustomGroupQuotationItem>, Map<String, DayTradeKTick>>>()
                                }
                            // scan seeds with null, which filterNotNull drops. Because scan lives
                            // inside flatMapLatest, a new choice list restarts it with no previous
                            // items.
                            emitAll(stockInstantFlow)
                        }.scan(initial = null as List<CustomGroupQuotationItem>?) { previousItems, (items, ticks) ->
                            items.map { item ->
                                var newEntity = item
                                // A stock with no entry in this tick map keeps its NaN fields, and
                                // the previous emission's values are not carried over for it.
                                val tick = ticks[item.stockId] ?: return@map newEntity
                                // previousItems is null on the first round. With duplicate stock
                                // ids, find returns the first match.
                                val previousEntity: CustomGroupQuotationItem? = previousItems?.find { it.stockId == item.stockId }

                                // Each field takes the tick's value. The chained ifNotValid calls
                                // supply fallbacks, first the previous emission's value and then
                                // the item's own value.
                                newEntity = newEntity.copy(
                                    price = tick.close
                                        .ifNotValid(previousEntity?.price.orNaN())
                                        .ifNotValid(item.price),
                                    priceChanged = tick.priceChanged
                                        .ifNotValid(previousEntity?.priceChanged.orNaN())
                                        .ifNotValid(item.priceChanged),
                                    quoteChanged = tick.quoteChanged
                                        .ifNotValid(previousEntity?.quoteChanged.orNaN())
                                        .ifNotValid(item.quoteChanged),
                                    volume = tick.totalVolume
                                        .ifNotValid(previousEntity?.volume.orNaN())
                                        .ifNotValid(item.volume)
                                )
                                newEntity
                            }
                        }.filterNotNull()
                        .transformLatest { items ->
                            val stateFlow = sortStrategyFlow.mapLatest { sortStrategy ->
                                CustomGroupQuotationChoiceViewState(
                                    sortStrategy = sortStrategy,
                                    items = sortStrategy.sort(items)
                                )
                            }
                            // A StateFlow emits its current value on collection, so every new item
                            // list is sorted at once with the active strategy.
                            emitAll(stateFlow)
                        }.transformLatest { state ->
                            // Every second, mark signals younger than two minutes as recent
                            emitAll(
                                timerSecond().mapNotNull { now ->
                                    val clearItems = state.items.map { item ->
                                        val signalTimeMillis = item.signalTimeMillis
                                        if (signalTimeMillis == null) {
                                            // Items without a signal time never show the hint.
                                            item.copy(isShowSignalHint = false)
                                        } else {
                                            // toMinutes truncates, so 119,999 ms gives 1 and shows
                                            // the hint, while 120,000 ms gives 2 and hides it. A
                                            // signal time after now gives a negative value, which
                                            // also counts as recent.
                                            val minute =
                                                TimeUnit.MILLISECONDS.toMinutes(now - signalTimeMillis)
                                            val isRecentSignal = minute < 2
                                            item.copy(isShowSignalHint = isRecentSignal)
                                        }
                                    }
                                    // The hint is recomputed from the sorted state captured by
                                    // this transformLatest. A newer state cancels this timer and
                                    // starts another.
                                    state.copy(items = clearItems)
                                }
                            )
                        }
                }

            // distinctUntilChanged drops timer ticks that produce a state equal to the last one.
            customGroupQuotationSignalFlow
                .distinctUntilChanged()
                .catchLog(tag = "")
                .collectLatest {
                    // collectLatest forwards every distinct state into _state. This collection
                    // runs as long as viewModelScope lives.
                    _state.emit(it)
                }
        }
    }

    fun resume() {
        viewModelScope.launch {
            // MutableStateFlow ignores an equal value, so calling resume twice does not restart
            // the pipeline.
            _isFetchInstantFlow.emit(true)
        }
    }

    fun pause() {
        viewModelScope.launch {
            // Setting false cancels the signal and tick subscriptions, and the last published
            // state stays visible.
            _isFetchInstantFlow.emit(false)
        }
    }

    /**
     * 清除本機自選股
     */
    fun clearCustomChoices() {
        viewModelScope.launch {
            // If the store's flow then emits the emptied list, stockIds becomes empty and the
            // pipeline publishes a state with no items.
            customChoiceDataStore.clear()
        }
    }

    fun sort(option: CustomGroupQuotationSortOption) {
        _sortStrategyFlow.update {
            // update applies getNextStrategy to the current strategy atomically, so repeated calls
            // with the same option step from whatever strategy is active.
            option.getNextStrategy(it)
        }
    }
}
