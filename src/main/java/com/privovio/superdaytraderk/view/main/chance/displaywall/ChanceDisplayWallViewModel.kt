/*
 * Builds the chance display wall: a list of cards for the stocks a strategy signals, styled by the
 * user's chart settings and custom choices. In the init block, the strategy's stock ids and
 * channels feed ChanceDisplayWallUseCase, whose wall lists are paired with load-more requests and
 * scanned into card mediators by chanceDisplayWallHistoryFlow. Each mediator list is then
 * re-mapped through the latest settings by ChanceDisplayItemBuilder and published to itemsFlow.
 * resume, pause and loadMore only emit into flows, and the suspend getters fetch one stock's
 * minute bars, CDP levels, 60 day bars or latest tick.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.customchoice.CustomChoiceDataStore
import com.privovio.superdaytraderk.datastore.customchoice.DataStoreCustomChoice
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.ChanceDisplayWallUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignalsUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.UseCaseChanceDisplayWall
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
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

/**
 * strategyId selects whose chance signals are shown; dayTradeKDataStore and
 * lockedStockLastIdUseCase are read only while the init block builds its flows, so they are not
 * kept as properties.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChanceDisplayWallViewModel(
    private val strategyId: Int,
    private val chanceDisplayWallUseCase: ChanceDisplayWallUseCase,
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
    /**
     * Starts true; resume() and pause() are the only writers in this class.
     */
    private val isFetchInstantFlow by lazy { MutableStateFlow(true) }

    /**
     * null while the first list loads (the fragment shows its loading view), then the cards.
     */
    internal val _itemsFlow by lazy { MutableStateFlow<List<ChanceDisplayWallItem>?>(null) }
    /**
     * Read-only view of _itemsFlow, so outside code can observe the cards but not replace them.
     */
    val itemsFlow: StateFlow<List<ChanceDisplayWallItem>?> by lazy { _itemsFlow.asStateFlow() }

    /**
     * Replays the last request, so a loadMore() emitted before the history flow collects is not
     * lost. Each request fills the next ten cards that still lack their charts.
     */
    private val loadMoreFlow by lazy(LoadMoreFlowLambda)

    /**
     * Runs once per view model; every flow below lives in viewModelScope and is cancelled when the
     * view model is cleared.
     */
    init {
        // A null stored list is treated as empty, and distinctUntilChanged keeps an unchanged id
        // result from re-emitting and rebuilding the cards.
        val customChoiceFlow =
            customChoiceDataStore()
                .mapLatest { customChoices -> CustomChoiceStockIdsLambda()(customChoices.orEmpty()) }
                .distinctUntilChanged()
        // combine emits nothing until all four settings have emitted once, then re-emits on any
        // change; mapLatest drops an unfinished mapping when a newer value arrives.
        val dayTradeSettingsFlow = combine(
            dayTradeKDataStore.isCDPEnabled()
                .mapLatest { CdpEnabledLambda()(it) },
            dayTradeKDataStore.isPriceAvgEnabled()
                .mapLatest { PriceAvgEnabledLambda()(it) },
            dayTradeKDataStore.getAxisDisplay()
                .mapLatest { AxisDisplayFlowLambda()(it) },
            dayTradeKDataStore.getAxisBound()
                .mapLatest { StockAxisBound.findByKeyOrDefault(it) },
        ) { isCdpEnable, isPriceAvgEnable, display, bound ->
            SettingsQuadrupleLambda(isCdpEnable, isPriceAvgEnable, display, bound)
        }
        // Pairs the chosen stock ids with the locked stock last ids, so a card can depend on both;
        // again nothing is emitted until each side has a value.
        val customChoiceSettingsFlow = combine(
            customChoiceFlow,
            lockedStockLastIdUseCase(),
        ) { stockIds, lockedStockLastIds -> CustomChoicesAndStockLastIds(stockIds, lockedStockLastIds) }
        // A change in either settings group re-maps the current mediators only; history is not
        // fetched again, since the mediator scan runs upstream of this combine.
        val settingsFlow = dayTradeSettingsFlow.combine(customChoiceSettingsFlow, ::Pair)

        // collectLatest cancels publishing of an older item list as soon as a newer one arrives.
        viewModelScope.launch {
            // Fetched once for this collection. A stock id missing here is shown with its id as
            // its name.
            val stocks = stockUseCase.getData().toMutableMap()

            // The strategy's stocks and channels; history and pushed signals of them come from
            // ChanceDisplayWallUseCase, newest first.
            val wallsFlow = stocksSignalsUseCase.getData(StocksSignalsUseCase.Type.Chance(strategyId))
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .flatMapLatest { signals ->
                    chanceDisplayWallUseCase.getData(signals.stockIds, signals.channels)
                }
                .catchLog("機會顯示牆")

            // pair.second alone cannot tell paging from a rebuild: after the first loadMore,
            // combine keeps Unit as the latest value and pairs it with every new wall list. So a
            // reference check on the wall list decides it. For example: walls W1 with null gives a
            // rebuild; loadMore then gives W1 with Unit, which pages; a new list W2 with Unit
            // gives a rebuild.
            var lastWalls: List<UseCaseChanceDisplayWall>? = null
            // The first build fetches charts for the first five cards; every load-more request
            // fills the next ten (chanceDisplayWallHistoryFlow).
            wallsFlow
                .combine(loadMoreFlow.map<Unit, Unit?> { it }.onStart { emit(null) }, ::Pair)
                .scan(null as List<ChanceDisplayWallMediator>?) { mediators, pair ->
                    val walls = pair.first
                    // A new wall list rebuilds the cards; a load-more request on the same walls
                    // pages the cards already built.
                    val isPaging = walls === lastWalls && !mediators.isNullOrEmpty()
                    // Updated only after the comparison above, so the next emission is checked
                    // against the walls used here.
                    lastWalls = walls
                    // `this` is the launch coroutine's scope, not the scan lambda. The returned
                    // list becomes the next accumulator, so a paging call gets the mediators built
                    // so far. The initial null accumulator is emitted by scan too and is dropped
                    // by filterNotNull.
                    chanceDisplayWallHistoryFlow(this, this@ChanceDisplayWallViewModel, stocks)(
                        mediators,
                        walls to (if (isPaging) Unit else null)
                    )
                }
                .filterNotNull()
                .flatMapLatest { mediators ->
                    settingsFlow.map(ChanceDisplayItemBuilder(mediators))
                }
                .collectLatest(ChanceDisplayWallItemsPublisher(this@ChanceDisplayWallViewModel))
        }
    }

    /**
     * Marks the screen active by setting isFetchInstantFlow to true.
     */
    fun resume() {
        viewModelScope.launch {
            // A StateFlow does not re-emit a value equal to its current one, so repeated resume()
            // calls produce one change.
            isFetchInstantFlow.emit(true)
        }
    }

    /**
     * Counterpart of resume(); the false value stays until the next resume().
     */
    fun pause() {
        viewModelScope.launch {
            isFetchInstantFlow.emit(false)
        }
    }

    /**
     * Each call asks for one more page; the replayed request keeps it from being lost if no one is
     * collecting yet.
     */
    fun loadMore() {
        viewModelScope.launch { loadMoreFlow.emit(Unit) }
    }

    /**
     * Plain value holder for one stock and channel signal; timeMillis is in milliseconds, the unit
     * millisToSeconds converts from.
     */
    internal data class Mediator(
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

    /**
     * Returns whether the stock was added. Without a trial, 2 stored stocks gives 2 < 3, so it is
     * added; 3 gives a refusal. If the store yields no list, the count is Int.MAX_VALUE, so only a
     * trial allows the add.
     */
    suspend fun tryAddInCustomChoice(stockId: String): Boolean {
        /**
         * A flow that completes without emitting gives null, which counts as no trial.
         */
        val isTrialAvailable = trialAvailableUseCase.trialAvailableFlow.firstOrNull() == true
        val hasStocks = (customChoiceDataStore().firstOrNull()?.size ?: Int.MAX_VALUE)
        // Without a trial at most 3 stocks can be chosen
        val isAddable = isTrialAvailable || hasStocks < 3

        if (isAddable) {
            // tradeInMillis is the latest trade date (yyyyMMdd) turned into calendar millis, or 0
            // when no trade date is available.
            customChoiceDataStore.add(
                DataStoreCustomChoice(
                    stockId = stockId,
                    addedInMillis = System.currentTimeMillis(),
                    tradeInMillis = tradeDateUseCase.getData().firstOrNull()?.latest?.let { yyyyMMddToCalendar(it) }?.timeInMillis
                        ?: 0L
                )
            )
        }

        return isAddable
    }

    /**
     * Fire-and-forget: the caller is not told when or whether the removal completed.
     */
    fun removeCustomChoice(stockId: String) {
        viewModelScope.launch { customChoiceDataStore.remove(stockId) }
    }

    /**
     * Converts the reactive source to a flow, runs it on IO, and waits for the first non-empty
     * list; empty lists are skipped, and null comes back if the source ends without one.
     */
    internal suspend fun getMinuteK(stockId: String): List<MinuteTradeData>? {
        return minuteTradeUseCase(stockId = stockId)
            .asFlow()
            .flowOn(Dispatchers.IO)
            .firstOrNull { minuteKs ->
                minuteKs.isNotEmpty()
            }
    }

    /**
     * Both steps turn a failed Result into null, so a missing date or CDP record both yield null.
     */
    internal suspend fun getCDP(stockId: String): Cdp? {
        // The newest date in the fund 190 list is used as the CDP date; an empty list or a failure
        // returns null before the CDP request.
        val latestDate = fundId190Repository.getData()
            .getOrNull()
            ?.maxOrNull()
            ?: return null

        // Asks for one record at that date; if several come back, the one with the largest
        // yyyyMMdd wins, and its middle value becomes the cdp level.
        return cdpRepository.getData(
            CDPRequest(
                stockId = stockId,
                date = latestDate,
                dataCount = 1
            )
        )
            .getOrNull()
            ?.maxByOrNull { it.yyyyMMdd }
            ?.let { dayTradeFlow ->
                Cdp(
                    ah = dayTradeFlow.ah,
                    nh = dayTradeFlow.nh,
                    cdp = dayTradeFlow.middle,
                    nl = dayTradeFlow.nl,
                    al = dayTradeFlow.al
                )
            }
    }

    internal suspend fun getQuarterK(stockId: String): List<RepositoryHistoryDayK>? {
        // Requests 60 day bars of the adjusted (not original) prices.
        val request = HistoryDayKRequest(
            stockId = stockId,
            dataSize = 60,
            isOrigin = false
        )
        // A failed request returns null, not an exception.
        return historyDayKRepository.getData(request).getOrNull()
    }

    /**
     * Returns the first tick the use case emits, collected on IO; null if the flow completes
     * empty.
     */
    internal suspend fun getTick(stockId: String): DayTradeKTick? {
        return instantTickUseCase(stockId = stockId)
            .flowOn(Dispatchers.IO)
            .firstOrNull()
    }

    /**
     * Truncates toward zero: 1999 ms gives 1 s.
     */
    internal fun millisToSeconds(millis: Long): Long = TimeUnit.MILLISECONDS.toSeconds(millis)
}
