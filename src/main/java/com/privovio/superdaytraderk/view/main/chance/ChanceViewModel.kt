/*
 * Drives a market screen that shows index and futures quotes, a combined intraday chart, a
 * decision signal, strategy tabs, the member avatar and a marquee. The init block starts one
 * coroutine per data source in viewModelScope, and each one writes into a private MutableStateFlow
 * that the UI reads through a read-only StateFlow. The quote, chart and signal pipelines are gated
 * by requestEnableFlow: they start only after resume() and are cancelled by pause(), while the
 * last values they published stay. Futures candles and recent futures prices are kept in local
 * variables captured by those pipelines, so they build up across emissions and across
 * pause/resume.
 */
package com.privovio.superdaytraderk.view.main.chance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.publicfeature.futures.calculation.GetFuturesCalculationUseCase
import com.privovio.publicfeature.additionalinformation.futurescandlestick.FuturesCandlestick
import com.privovio.publicfeature.additionalinformation.futurescandlestick.FuturesCandlestickUseCase
import com.privovio.publicfeature.index.calculation.GetIndexCalculationUseCase
import com.privovio.publicfeature.index.candlestick.GetIndexCandlestickUseCase
import com.privovio.publicfeature.index.commodity.GetIndexCommodityUseCase
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.internal.Future
import com.privovio.superdaytraderk.internal.Index
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal.IndexFutureSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal.UseCaseIndexFutureSignal
import com.privovio.superdaytraderk.repositoryusecase.marquee.MarqueeRepository
import com.privovio.superdaytraderk.repositoryusecase.marquee.MarqueeResultType
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileUseCase
import com.privovio.superdaytraderk.stuff.appevent.AppEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

/**
 * The opt-in is required because flatMapLatest, mapLatest and transformLatest are experimental
 * coroutine APIs.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ChanceViewModel(
    private val userProfileUseCase: UserProfileUseCase,
    internal val indexFutureSignalUseCase: IndexFutureSignalUseCase,
    private val indexCommodityUseCase: GetIndexCommodityUseCase,
    private val indexCalculationUseCase: GetIndexCalculationUseCase,
    private val indexCandlestickUseCase: GetIndexCandlestickUseCase,
    private val futuresCalculationUseCase: GetFuturesCalculationUseCase,
    private val futuresCandlestickUseCase: FuturesCandlestickUseCase,
    private val chanceStrategyDataStore: ChanceStrategyDataStore,
    private val marqueeRepository: MarqueeRepository,
    private val appEventUseCase: AppEventUseCase,
) : ViewModel() {

    /**
     * These ids are both the request arguments and the keys used to look up entries in the maps
     * the use cases return.
     */
    internal val twa00Id = Index.TWA00.id
    internal val txf1Id = Future.TXF1.id

    /**
     * 會員頭像
     */
    internal val _avatarFlow by lazy {
        MutableStateFlow<String?>(null)
    }
    val avatarFlow by lazy {
        _avatarFlow.asStateFlow()
    }

    /**
     * 台股指數相關的數值
     */
    internal val _twa00Flow by lazy {
        MutableStateFlow<ChanceTwa00?>(null)
    }
    val twa00Flow by lazy {
        _twa00Flow.asStateFlow()
    }

    /**
     * 台指期相關的數值
     */
    internal val _txf1Flow by lazy {
        MutableStateFlow<ChanceTxf1?>(null)
    }
    val txf1Flow by lazy {
        _txf1Flow.asStateFlow()
    }

    /**
     * 圖表狀態
     */
    internal val _chartStateFlow by lazy {
        MutableStateFlow<ChanceChartState?>(null)
    }
    val chartStateFlow by lazy {
        _chartStateFlow.asStateFlow()
    }

    /**
     * tab item狀態
     */
    internal val _tabItemState by lazy {
        MutableStateFlow<ChanceTabItemState?>(null)
    }
    val tabItemState by lazy {
        _tabItemState.asStateFlow()
    }

    /**
     * 跑馬燈資料
     */
    internal val _marqueeResultTypeFlow by lazy {
        MutableStateFlow<MarqueeResultType?>(null)
    }
    val marqueeResultTypeFlow by lazy {
        _marqueeResultTypeFlow.asStateFlow()
    }

    /**
     * 選中的策略id
     */
    private val _selectedStrategyIdFlow by lazy {
        // Holds null until a strategy is selected; the first tab is then shown.
        MutableStateFlow<Int?>(null)
    }
    internal val selectedStrategyIdFlow by lazy {
        _selectedStrategyIdFlow.asStateFlow()
    }

    /**
     * 是否要request
     */
    private val _requestEnableFlow by lazy {
        // Starts false, so no quote, chart or signal request runs until resume() is called.
        MutableStateFlow(false)
    }
    private val requestEnableFlow by lazy {
        _requestEnableFlow.asStateFlow()
    }

    /**
     * 決策相關的數值
     */
    internal val _signalFlow by lazy {
        MutableStateFlow<UseCaseIndexFutureSignal.Signal?>(null)
    }
    val signalFlow by lazy {
        _signalFlow.asStateFlow()
    }

    /**
     * 是否展開看盤位; starts expanded, as the fragment's app bar listener assumes.
     */
    private val _isQuotationExpand by lazy {
        MutableStateFlow(true)
    }

    /**
     * 是否展開看盤位
     */
    val isQuotationExpand by lazy {
        _isQuotationExpand.asStateFlow()
    }

    init {
        // 自動向後端取得我的頭像
        viewModelScope.launch {
            // Each profile the use case publishes updates the avatar; it stays null until the first.
            userProfileUseCase.getProfile().asFlow().collectLatest { profile ->
                _avatarFlow.value = profile.avatarImage
            }
        }

        // 跑馬燈資料
        viewModelScope.launch {
            // Each emission from the repository replaces the marquee value, which stays null until
            // the first one arrives.
            marqueeRepository
                .getData()
                .collectLatest {
                    _marqueeResultTypeFlow.value = it
                }
        }

        // request enable changed, check signal
        viewModelScope.launch {
            // On pause, flatMapLatest cancels the running signal request and switches to
            // emptyFlow, which emits nothing, so _signalFlow keeps its last value until the next
            // resume. A signal older than two minutes turns into null (SignalTimerTransform).
            requestEnableFlow.flatMapLatest { enable ->
                if (enable) {
                    // transformLatest restarts the timer transform for every new upstream value,
                    // so a newer signal cancels the pending expiry of the older one;
                    // distinctUntilChanged drops results equal to the previous one.
                    indexFutureSignalUseCase.getData(UseCaseIndexFutureSignal.Signal.all)
                        .transformLatest { SignalTimerTransform().invoke(this, it) }
                        .distinctUntilChanged()
                        .catchLog("")
                } else emptyFlow()
            }.collectLatest {
                // A null result, such as an expired signal, clears the published signal.
                _signalFlow.value = it?.signal
            }
        }

        // 走勢圖: 指數與期貨的分K, 以指數的參考價為中心
        // 期貨走勢圖，保留已取得的點位
        var txf1Points = emptyList<FuturesCandlestick>()
        // The chart is rebuilt from three gated sources. The txf1Points list declared above
        // belongs to the ViewModel rather than to this coroutine, so the points it has gathered
        // survive pause and resume.
        viewModelScope.launch {
            // filterNotNull keeps the chart waiting until the index has a reference price, and
            // distinctUntilChanged stops a repeated price from triggering a rebuild.
            val referencePriceFlow = requestEnableFlow.flatMapLatest { enable ->
                if (enable) indexCommodityUseCase(listOf(twa00Id)) else emptyFlow()
            }.map { it[twa00Id]?.referencePrice }.filterNotNull().distinctUntilChanged()
            // A missing index entry becomes an empty list, so the chart can still be built without
            // index candles.
            val twa00PointsFlow = requestEnableFlow.flatMapLatest { enable ->
                if (enable) indexCandlestickUseCase(listOf(twa00Id)) else emptyFlow()
            }.map { it[twa00Id].orEmpty() }
            val txf1PointsFlow = requestEnableFlow.flatMapLatest { enable ->
                if (enable) {
                    // Points accumulate across emissions and across pause/resume. distinctBy keeps
                    // the first candle per timestamp, so a newly received point replaces an
                    // already-held one with the same time; the list stays sorted by time for the chart mapper.
                    futuresCandlestickUseCase(listOf(txf1Id)).map { byId ->
                        txf1Points = (byId[txf1Id].orEmpty() + txf1Points)
                            .distinctBy { it.timeInMillis }
                            .sortedBy { it.timeInMillis }
                        // Example: held points at times 1 and 2 plus a new emission at times 2'
                        // and 3 give [2', 3, 1, 2]; distinctBy keeps 2' over 2, and sorting gives
                        // [1, 2', 3].
                        txf1Points
                    }
                } else {
                    emptyFlow()
                }
            }
            // combine emits only after each of the three flows has emitted at least once, so the
            // chart state stays null until all three arrive; after that, a change in any one of
            // them rebuilds the chart. The lambda parameter txf1Points shadows the outer
            // accumulated list but holds the same value.
            combine(referencePriceFlow, twa00PointsFlow, txf1PointsFlow) { referencePrice, twa00Points, txf1Points ->
                ChanceChartStateMapper()(referencePrice, twa00Points, txf1Points)
            }.catchLog("").collectLatest { state ->
                _chartStateFlow.value = state
            }
        }

        // 指數與期貨報價
        viewModelScope.launch {
            val indexCalculationFlow = requestEnableFlow.flatMapLatest { enable ->
                if (enable) indexCalculationUseCase(twa00Id) else emptyFlow()
            }

            // Prices of the last 6 seconds, kept across emissions, for the TXF1 5-second change.
            var recentPrices = emptyList<Pair<Long, Double>>()
            // Each calculation is appended to recentPrices, and entries 6000 ms or more older than
            // it are dropped. The oldest entry left is the baseline. Example: prices 100 at 0 ms,
            // 101 at 3000 ms and 103 at 6500 ms leave the entries at 3000 and 6500, so sec5Changed
            // = 103 - 101 = 2. With a single entry the change is 0. After a long pause, the first
            // new calculation drops every stale entry.
            val futuresCalculationFlow = requestEnableFlow.flatMapLatest { enable ->
                if (enable) futuresCalculationUseCase(txf1Id) else emptyFlow()
            }.map { calculation ->
                recentPrices = (recentPrices + (calculation.dealTimeInMillis to calculation.closePrice))
                    .filter { calculation.dealTimeInMillis - it.first < 6000 }
                ChanceTxf1(
                    price = calculation.closePrice,
                    priceChanged = calculation.priceChanged,
                    quoteChanged = calculation.priceChangedPercentage,
                    volume = calculation.totalVolume,
                    sec5Changed = calculation.closePrice - recentPrices.firstOrNull()?.second.orNaN(),
                )
            }

            // Pausing cancels the inner requests; the last quotes stay. distinctUntilChanged drops
            // quotes equal to the previous one.
            launch {
                // The index collector runs in its own child coroutine because the collectLatest
                // below suspends until cancelled; written in sequence, the second collector would
                // never start.
                indexCalculationFlow.map { calculation ->
                    ChanceTwa00(
                        price = calculation.closePrice,
                        priceChanged = calculation.priceChanged,
                        quoteChanged = calculation.priceChangedPercentage,
                        // The index's volume is its traded amount (the fragment shows it in 億).
                        volume = calculation.totalAmount.toLong(),
                    )
                }.distinctUntilChanged().catchLog("").collectLatest { _twa00Flow.value = it }
            }
            // Quotes are compared with equals, so a ChanceTxf1 is republished only when one of its
            // fields, including sec5Changed, differs from the last one.
            futuresCalculationFlow.distinctUntilChanged().catchLog("").collectLatest { _txf1Flow.value = it }
        }

        // selected strategy changed
        viewModelScope.launch {
            // Each new strategy list from the data store becomes tab items. flatMapLatest then
            // abandons the state flow built for the previous list, so only the newest list can set
            // the tab state.
            chanceStrategyDataStore().mapLatest { strategies ->
                strategies.toChanceTabItems()
            }.flatMapLatest { items ->
                flow { emitSelectedChanceTabItemState(this@ChanceViewModel, items) }
            }.collectLatest {
                _tabItemState.value = it
            }
        }
    }

    internal data class LimitChartData(
        val x: Int = -1,
        val chartData: ChanceChartData? = null
    )

    /**
     * 開始request
     */
    fun resume() {
        /**
         * StateFlow ignores an assignment of the value it already holds, so calling resume twice
         * does not restart the requests; only a change from false to true does.
         */
        _requestEnableFlow.value = true
    }

    /**
     * 停止request
     */
    fun pause() {
        // Switching to false makes every gated flatMapLatest cancel its running request. Published
        // values are not cleared.
        _requestEnableFlow.value = false
    }

    /**
     * 是否展開看盤位
     */
    fun toggleIsQuotationExpand() {
        // getAndUpdate flips the flag atomically even under concurrent calls; the old value it
        // returns is discarded.
        _isQuotationExpand.getAndUpdate {
            !it
        }
    }

    /**
     * 新的策略被選取
     */
    fun emitSelectedStrategyId(id: Int) {
        // emit on a MutableStateFlow does not suspend; emitting the id that is already selected
        // does not notify collectors again.
        viewModelScope.launch {
            _selectedStrategyIdFlow.emit(id)
        }
    }

    /**
     * 紀錄已讀跑馬燈
     */
    fun rememberMarquee() {
        viewModelScope.launch {
            // Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared before
            // it finishes.
            marqueeRepository.remember()
        }
    }

    /**
     * 監聽使用者行為
     */
    fun onAppEvent(event: AppEvent) {
        // The event is forwarded on the caller's thread, with no coroutine involved.
        appEventUseCase.onEvent(event)
    }
}
