/*
 * Keeps a list of realtime rows for one custom group up to date, one row per stock in the group.
 * The group's stock ids drive several per-stock sources: ticks, signals, day K history, minute
 * trades and CDP. Each source restarts when the ids change. These sources are combined with
 * display settings and the auth status. Each combined update is merged into the previous list, and
 * the result is published through `state`. The list is null until the first full build. `resume`
 * switches the fetch flag, which restarts the whole pipeline.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.CustomGroupSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.auth.GetAuthStatusUseCase
import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRepository
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan

@OptIn(ExperimentalCoroutinesApi::class)
class CustomGroupRealtimeNormalViewModel(
    internal val groupId: String,
    internal val customGroupUseCase: CustomGroupUseCase,
    internal val customGroupSignalUseCase: CustomGroupSignalUseCase,
    internal val dayTradeKDataStore: DayTradeKDataStore,
    internal val cdpRepository: CDPRepository,
    internal val historyDayKRepository: HistoryDayKRepository,
    internal val instantTickUseCase: DayTradeKTickUseCase,
    internal val stockUseCase: StockUseCase,
    internal val minuteTradeUseCase: MinuteTradeUseCase,
    internal val tradeDateUseCase: TradeDateUseCase,
    internal val getAuthStatusUseCase: GetAuthStatusUseCase,
) : ViewModel() {

    /**
     * Starts as false, so the pipeline subscribes at init without waiting for `resume`. Because
     * StateFlow skips equal values, only the first `resume` (false to true) restarts the sources;
     * later `resume` calls emit true again and change nothing.
     */
    private val _isFetchInstantFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }
    private val isFetchInstantFlow: StateFlow<Boolean> by lazy {
        _isFetchInstantFlow.asStateFlow()
    }

    /**
     * Null means no list has been built yet. A group with no stocks should produce an empty list
     * rather than null, assuming the builder returns one.
     */
    internal val _state: MutableStateFlow<List<CustomGroupRealtimeItem>?> by lazy {
        MutableStateFlow<List<CustomGroupRealtimeItem>?>(null)
    }
    val state: StateFlow<List<CustomGroupRealtimeItem>?> by lazy {
        _state.asStateFlow()
    }

    init {
        viewModelScope.launch {
            // The stock map is read once on the IO dispatcher before any flow starts. Later
            // changes to stock data are not seen by this view model.
            val stockMap = withContext(Dispatchers.IO) {
                stockUseCase.getData()
            }

            // If no group has this id, the id list is empty rather than the flow failing. Every
            // source below then restarts with no stocks.
            val stockIdsFlow = customGroupUseCase()
                .flowOn(Dispatchers.IO)
                .mapLatest { groups ->
                    groups.firstOrNull { group -> group.id == groupId }?.stockIds.orEmpty()
                }

            val tickFlow = stockIdsFlow
                .flatMapLatest { stockIds ->
                    instantTickUseCase.getInstantTicksFlow(stockIds)
                }

            // Stored keys that match no signal are dropped. A null setting selects all channels.
            // An empty stored list stays empty, so it subscribes to no channels.
            val channelsFlow = dayTradeKDataStore
                .getCustomGroupSignalKeys()
                .mapLatest { signalKeys ->
                    signalKeys?.mapNotNull { key -> UseCaseStockSignal.findByKey(key)?.channel }
                        ?: UseCaseStockSignal.allChannels
                }

            // A change in either the stock ids or the channels cancels the current signal
            // subscription and opens a new one. `MediatorSignalBuilder` is recreated with the
            // current ids for each new subscription.
            val mediatorSignalsFlow = stockIdsFlow
                .combine(channelsFlow) { stockIds, channels ->
                    stockIds to channels
                }
                .flatMapLatest { (stockIds, channels) ->
                    customGroupSignalUseCase.getSignalsFlow(stockIds, channels)
                        .map(MediatorSignalBuilder(stockIds))
                }

            // Receives the launch coroutine's scope, so whatever it starts there lives until the
            // view model is cleared.
            val dayKFlow = stockIdsFlow
                .flatMapLatest { stockIds ->
                    historyDayKRepository.getHistoryDayKsFlow(this@launch, stockIds)
                }
                .flowOn(Dispatchers.IO)

            val minuteTradeFlow = stockIdsFlow
                .flatMapLatest { stockIds ->
                    minuteTradeUseCase.getMinuteTradesFlow(stockIds)
                }

            // A missing (null) setting counts as disabled.
            val isPriceAvgEnabledFlow = dayTradeKDataStore
                .isPriceAvgEnabled()
                .mapLatest { isEnabled -> isEnabled == true }

            // Like day K, this call gets the launch scope and also the trade-date use case.
            val cdpFlow = stockIdsFlow
                .flatMapLatest { stockIds ->
                    cdpRepository.getCDPsFlow(this@launch, stockIds, tradeDateUseCase)
                }

            // A missing or unknown stored key falls back to the default.
            val axisDisplayFlow = dayTradeKDataStore
                .getAxisDisplay()
                .flowOn(Dispatchers.IO)
                .mapLatest { axisDisplay -> StockAxisDisplay.findByKeyOrDefault(axisDisplay) }

            // The axis bound is read the same way as the axis display above it, with its own
            // default.
            val axisBoundFlow = dayTradeKDataStore
                .getAxisBound()
                .flowOn(Dispatchers.IO)
                .mapLatest { axisBound -> StockAxisBound.findByKeyOrDefault(axisBound) }

            // Every change of the fetch flag restarts all data sources
            isFetchInstantFlow
                .flatMapLatest { _ ->
                    val c1Flow = combine(
                        tickFlow,
                        mediatorSignalsFlow,
                        dayKFlow,
                        getAuthStatusUseCase(),
                        ::Quadruple
                    )
                    // `combine` emits only after every input has emitted at least once. No row
                    // appears until all ten sources (four here, five in c2Flow, plus auth) have
                    // produced a value.
                    val c2Flow = minuteTradeFlow.combine(
                        combine(
                            isPriceAvgEnabledFlow,
                            cdpFlow,
                            axisDisplayFlow,
                            axisBoundFlow
                        ) { isPriceAvgEnabled, cdpMap, axisDisplay, axisBound ->
                            Quadruple(isPriceAvgEnabled, cdpMap, axisDisplay, axisBound)
                        }
                    ) { minuteTradeMap, settings ->
                        minuteTradeMap to settings
                    }
                    // Produces a Pair of (tick, signals, day K, auth) and (minute trades, settings
                    // quadruple). The builder unpacks this shape.
                    combine(c1Flow, c2Flow, ::Pair)
                }
                // One row per stock of the group, in the group's order; values missing from an
                // update are kept from the previous row of the same stock.
                .scan(null as List<CustomGroupRealtimeItem>?) { items, input ->
                    CustomGroupRealtimeItemBuilder(stockMap).build(items, input)
                }
                .filterNotNull()
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .catchLog("")
                .collectLatest {
                    // The list is assigned on the collector's context, while the building happens
                    // upstream on IO.
                    _state.value = it
                }
        }
    }

    /**
     * Starts the fetch flag change in the view model scope, so it is cancelled along with the
     * pipeline when the view model is cleared.
     */
    fun resume() {
        viewModelScope.launch {
            _isFetchInstantFlow.emit(true)
        }
    }

    fun pause() {
        viewModelScope.launch {
        }
    }

    internal data class MediatorSignal(
        val serialNumber: Long,
        val stockId: String,
        val signalCount: Int?,
        val useCaseSignal: UseCaseStockSignal?,
        val signalTimeMillis: Long?
    )
}
