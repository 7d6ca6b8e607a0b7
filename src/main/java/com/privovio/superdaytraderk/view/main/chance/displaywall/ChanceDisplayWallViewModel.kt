package com.privovio.superdaytraderk.view.main.chance.displaywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.customchoice.CustomChoiceDataStore
import com.privovio.superdaytraderk.datastore.customchoice.DataStoreCustomChoice
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignalsUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.SignalWebSocketUseCase
import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRepository
import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRequest
import com.privovio.superdaytraderk.repositoryusecase.fundid.id190.FundId190Repository
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRepository
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRequest
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.RepositoryHistoryDayK
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.trial.LockedStockLastIdUseCase
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.utils.yyyyMMddToCalendar
import com.privovio.superdaytraderk.view.stock.k.data.Cdp
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import java.util.concurrent.TimeUnit

@OptIn(ExperimentalCoroutinesApi::class)
class ChanceDisplayWallViewModel(
    private val strategyId: Int,
    private val repository: AdditionalInformationRepository,
    private val stocksSignalsUseCase: StocksSignalsUseCase,
    dayTradeKDataStore: DayTradeKDataStore,
    private val stockUseCase: StockUseCase,
    private val customChoiceDataStore: CustomChoiceDataStore,
    private val tradeDateUseCase: TradeDateUseCase,
    private val minuteTradeUseCase: MinuteTradeUseCase,
    private val cdpRepository: CDPRepository,
    private val historyDayKRepository: HistoryDayKRepository,
    private val fundId190Repository: FundId190Repository,
    private val instantTickUseCase: DayTradeKTickUseCase,
    internal val signalWebSocketUseCase: SignalWebSocketUseCase,
    private val trialAvailableUseCase: TrialAvailableUseCase,
    lockedStockLastIdUseCase: LockedStockLastIdUseCase,
) : ViewModel() {
    private val getOtherQueryUseCase by lazy { GetOtherQueryUseCase(repository) }
    private val defaultCacheStrategy by lazy {
        // Cached entries live for 10 minutes (600,000 ms) and are kept in both memory and disk.
        CacheStrategy.TTL(timeToLiveMillis = TimeUnit.MINUTES.toMillis(10)) +
                CacheStrategy.Memory +
                CacheStrategy.Disk
    }
    private val isFetchInstantFlow by lazy { MutableStateFlow(true) }
    private val _itemsFlow by lazy { MutableStateFlow<List<ChanceDisplayWallItem>>(emptyList()) }
    val itemsFlow: StateFlow<List<ChanceDisplayWallItem>> by lazy { _itemsFlow.asStateFlow() }
    /**
     * Has no replay or buffer, so a loadMore() emitted while nothing collects is dropped. The
     * history flow's onStart supplies the first load.
     */
    private val loadMoreFlow by lazy { MutableSharedFlow<Unit>() }

    init {
        // A null custom-choice list is treated as empty. distinctUntilChanged stops an identical
        // id list from re-emitting.
        val customChoiceFlow =
            customChoiceDataStore()
                .mapLatest { customChoices ->
                    customChoices
                        ?.map { it.stockId }
                        ?.toList()
                        .orEmpty()
                }
                .distinctUntilChanged()
        val isPriceAvgEnabledFlow = dayTradeKDataStore.isPriceAvgEnabled()
            .mapLatest { it }
        val dayTradeSettingsFlow = combine(
            dayTradeKDataStore.isCDPEnabled()
                .mapLatest { it },
            isPriceAvgEnabledFlow,
            dayTradeKDataStore.getAxisDisplay()
                .mapLatest { it },
            dayTradeKDataStore.getAxisBound()
                .mapLatest { it },
            ::Quadruple
        )
        val customChoiceSettingsFlow = combine(
            customChoiceFlow,
            lockedStockLastIdUseCase(),
            ::Pair
        )
            .mapLatest { (stockIds, lockedStockIds) ->
                object {
                    val customChoiceStockIds = stockIds
                    val lockedStockLastIds = lockedStockIds
                }
            }
        // Settings are applied after the per-stock fetches, so changing a setting only re-copies
        // items and does not refetch them.
        val settingsFlow = dayTradeSettingsFlow.combine(customChoiceSettingsFlow, ::Pair)

        viewModelScope.launch {
            // Fetched once for this collection. A stock id missing here gives a null stockName.
            val stocks = stockUseCase.getData()
            // Shared with replay = 1 so the pushed and history flows use one upstream
            // subscription, and a late collector still gets the latest list.
            val signalsFlow =
                stocksSignalsUseCase.getData(StocksSignalsUseCase.Type.Chance(strategyId))
                    .flowOn(Dispatchers.IO)
                    .distinctUntilChanged()
                    .shareIn(viewModelScope, sharingStartedWhileSubscribed(), replay = 1)

            // Signals pushed in real time, newest first
            val webSocketFlow = signalsFlow
                .flatMapLatest { walls ->
                    signalWebSocketUseCase(stockIds = walls.map { it.stockId })
                }
                .scan(null as List<ChanceDisplayWallMediator>?) { mediators, signal ->
                    listOf(
                        ChanceDisplayWallMediator(
                            stockId = signal.stockId,
                            stockName = stocks[signal.stockId]?.name,
                            signals = listOf(signal),
                        )
                    ) + mediators.orEmpty()
                }
                .onStart {
                    // Emits an empty list before any pushed signal so the combine below can show
                    // history without waiting for a push. The scan's null seed is dropped by
                    // filterNotNull.
                    emit(emptyList())
                }
                .filterNotNull()

            // Signals already sent today, reloaded on every load-more request
            val historyFlow = signalsFlow
                .flatMapLatest { walls -> flowOf(walls) }
                .flowOn(Dispatchers.IO)
                .mapLatest { walls -> walls.distinctBy { it.stockId } }
                .flowOn(Dispatchers.Default)
                .combine(loadMoreFlow.onStart { emit(Unit) }, ::Pair)
                .scan(null as List<ChanceDisplayWallMediator>?) { _, (walls, _) ->
                    walls
                        .map { wall ->
                            async {
                                // The previous accumulated list is ignored: every load-more
                                // request refetches history for all stocks. awaitAll returns the
                                // results in the same order as walls.
                                ChanceDisplayWallMediator(
                                    stockId = wall.stockId,
                                    stockName = stocks[wall.stockId]?.name,
                                    signals = getHistorySignals(
                                        wall.channels,
                                        wall.stockId,
                                        defaultCacheStrategy
                                    ),
                                )
                            }
                        }
                        .awaitAll()
                }
                .filterNotNull()

            // Pushed signals come first, then history. An empty combined list becomes null and is
            // filtered out, so it never replaces the list already shown.
            combine(webSocketFlow, historyFlow, ::Pair)
                .mapLatest { (webSocketMediators, historyMediators) ->
                    (webSocketMediators + historyMediators)
                        .map { mediator ->
                            ChanceDisplayWallItem(
                                mediator = mediator,
                                minuteK = getMinuteK(mediator.stockId),
                                cdp = getCDP(mediator.stockId),
                                quarterK = getQuarterK(mediator.stockId),
                                tick = getTick(mediator.stockId),
                            )
                        }
                        .ifEmpty { null }
                }
                .filterNotNull()
                .flatMapLatest { items ->
                    settingsFlow.map { (dayTradeSettings, customChoiceSettings) ->
                        val (isCDPEnabled, isPriceAvgEnabled, axisDisplay, axisBound) = dayTradeSettings
                        // isCustomChoice is recomputed from the current custom-choice ids on every
                        // settings emission.
                        items.map { item ->
                            item.copy(
                                isCDPEnabled = isCDPEnabled,
                                isPriceAvgEnabled = isPriceAvgEnabled,
                                axisDisplay = axisDisplay,
                                axisBound = axisBound,
                                isCustomChoice = item.mediator.stockId in customChoiceSettings.customChoiceStockIds,
                            )
                        }
                    }
                }
                .collectLatest { chanceDisplayWallItems ->
                    _itemsFlow.emit(chanceDisplayWallItems)
                }
        }
    }

    fun resume() {
        viewModelScope.launch {
            isFetchInstantFlow.emit(true)
        }
    }

    fun pause() {
        viewModelScope.launch {
            isFetchInstantFlow.emit(false)
        }
    }

    fun loadMore() {
        viewModelScope.launch { loadMoreFlow.emit(Unit) }
    }

    private data class Mediator(
        val serialNumber: Long,
        val stockId: String,
        val channel: String,
        val matchCount: Int,
        val timeMillis: Long,
        val close: Double,
        val priceChanged: Double,
        val quoteChanged: Double,
        val accVolume: Long,
    )

    suspend fun tryAddInCustomChoice(stockId: String): Boolean {
        /**
         * Counts as a trial only when the first value is exactly true. Null or no emission means
         * no trial.
         */
        val isTrialAvailable = trialAvailableUseCase.getTrialAvailableFlow().firstOrNull() == true
        /**
         * If the store emits nothing or null, the count is taken as Int.MAX_VALUE, so the stock is
         * only addable with a trial.
         */
        val hasStocks = (customChoiceDataStore().firstOrNull()?.size ?: Int.MAX_VALUE)
        // Without a trial at most 3 stocks can be chosen
        val isAddable = isTrialAvailable || hasStocks < 3

        if (isAddable) {
            customChoiceDataStore.add(
                DataStoreCustomChoice(
                    stockId = stockId,
                    time = System.currentTimeMillis(),
                    lastTradeDayTimeMills = tradeDateUseCase.getData().firstOrNull()?.latest?.yyyyMMddToCalendar()?.timeInMillis
                        ?: 0L
                )
            )
        }

        /**
         * Returns whether the add was attempted, so the caller can tell when the limit blocked it.
         */
        return isAddable
    }

    fun removeCustomChoice(stockId: String) {
        viewModelScope.launch { customChoiceDataStore.remove(stockId) }
    }

    /**
     * Waits for the first non-empty minute list. Returns null if the flow ends without one.
     */
    private suspend fun getMinuteK(stockId: String): List<MinuteTradeData>? {
        return minuteTradeUseCase(stockId = stockId)
            .asFlow()
            .flowOn(Dispatchers.IO)
            .firstOrNull { minuteKs ->
                minuteKs.isNotEmpty()
            }
    }

    private suspend fun getHistorySignals(
        channels: List<String>,
        stockId: String,
        strategy: CacheStrategy,
    ): List<DayTradeFlowWallSignal> {
        // JsonArray.add returns nothing, so the accumulator has to be returned explicitly.
        val jsonArray = channels.fold(JsonArray()) { acc, s ->
            acc.add(s)
            acc
        }
        val informationKey = informationKey(DayTradeFlowWallSignal::class)
        // For example, stockId "1101" with channels ["a","b"] gives
        // {"CommKey":"1101","Channels":["a","b"]}.
        val jsonObject = JsonObject()
            .apply {
                addProperty("CommKey", stockId)
                add("Channels", jsonArray)
            }
        // A failed query yields an empty list, and results that are not DayTradeFlowWallSignal are
        // dropped.
        val historySignals = getOtherQueryUseCase(
            type = informationKey,
            request = "DayTradeHistorySignalRequest",
            response = "IEnumerable<DayTradeFlowWallSignal>",
            parameters = jsonObject.toString(),
            processingSteps = emptyList(),
            cacheStrategy = strategy
        )
            .getOrNull()
            .orEmpty()
            .filterIsInstance<DayTradeFlowWallSignal>()

        return historySignals
    }

    private suspend fun getCDP(stockId: String): Cdp? {
        // The newest date in the fund 190 data is used. A failed fetch or an empty result means no
        // CDP.
        val latestDate = fundId190Repository.getData()
            .getOrNull()
            ?.maxOrNull()
            ?: return null

        // Of the rows returned for one day back, the one with the largest yyyyMMdd is used.
        return cdpRepository.getData(
            request = CDPRequest(
                stockId = stockId,
                yyyymmdd = latestDate,
                daysAgo = 1
            )
        )
            .getOrNull()
            ?.maxByOrNull { it.yyyyMMdd }
            ?.let { dayTradeFlow ->
                Cdp(
                    ah = dayTradeFlow.ah,
                    nh = dayTradeFlow.nh,
                    middle = dayTradeFlow.middle,
                    nl = dayTradeFlow.nl,
                    al = dayTradeFlow.al
                )
            }
    }

    private suspend fun getQuarterK(stockId: String): List<RepositoryHistoryDayK>? {
        // Requests 60 day bars and includes today once trading has closed.
        val request = HistoryDayKRequest(
            stockId = stockId,
            length = 60,
            isIncludeTodayWhenTradeClosed = true
        )
        return historyDayKRepository.getData(
            request = request
        ).getOrNull()
    }

    /**
     * Failed tick results are skipped. Returns null if the flow ends before any success.
     */
    private suspend fun getTick(stockId: String): DayTradeKTick? {
        return instantTickUseCase(stockId = stockId)
            .flowOn(Dispatchers.IO)
            .mapNotNull { tickResult ->
                tickResult.getOrNull()
            }
            .firstOrNull()
    }

    private fun Long.millisToSeconds(): Long = TimeUnit.MILLISECONDS.toSeconds(this)
}
