package com.privovio.superdaytraderk.view.main.chance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.publicfeature.futures.calculation.GetFuturesCalculationUseCase
import com.privovio.publicfeature.futures.candlestick.GetFuturesCandlestickUseCase
import com.privovio.publicfeature.index.calculation.GetIndexCalculationUseCase
import com.privovio.publicfeature.index.candlestick.GetIndexCandlestickUseCase
import com.privovio.publicfeature.index.commodity.GetIndexCommodityUseCase
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.ext.catchLog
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
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

@OptIn(ExperimentalCoroutinesApi::class)
class ChanceViewModel(
    private val userProfileUseCase: UserProfileUseCase,
    private val indexFutureSignalUseCase: IndexFutureSignalUseCase,
    private val indexCommodityUseCase: GetIndexCommodityUseCase,
    private val indexCalculationUseCase: GetIndexCalculationUseCase,
    private val indexCandlestickUseCase: GetIndexCandlestickUseCase,
    private val futuresCalculationUseCase: GetFuturesCalculationUseCase,
    private val futuresCandlestickUseCase: GetFuturesCandlestickUseCase,
    private val chanceStrategyDataStore: ChanceStrategyDataStore,
    private val marqueeRepository: MarqueeRepository,
    private val appEventUseCase: AppEventUseCase,
) : ViewModel() {

    private val twa00Id = Index.TWA00.id
    private val txf1Id = Future.TXF1.id

    /**
     * 會員頭像
     */
    private val _avatarFlow by lazy {
        MutableStateFlow("")
    }
    val avatarFlow by lazy {
        _avatarFlow.asStateFlow()
    }

    /**
     * 台股指數相關的數值
     */
    private val _twa00Flow by lazy {
        MutableStateFlow(ChanceTwa00())
    }
    val twa00Flow by lazy {
        _twa00Flow.asStateFlow()
    }

    /**
     * 台指期相關的數值
     */
    private val _txf1Flow by lazy {
        MutableStateFlow(ChanceTxf1())
    }
    val txf1Flow by lazy {
        _txf1Flow.asStateFlow()
    }

    /**
     * 圖表狀態
     */
    private val _chartStateFlow by lazy {
        MutableStateFlow(ChanceChartState())
    }
    val chartStateFlow by lazy {
        _chartStateFlow.asStateFlow()
    }

    /**
     * tab item狀態
     */
    private val _tabItemState by lazy {
        MutableStateFlow(ChanceTabItemState())
    }
    val tabItemState by lazy {
        _tabItemState.asStateFlow()
    }

    /**
     * 跑馬燈資料
     */
    private val _marqueeResultTypeFlow by lazy {
        MutableStateFlow<MarqueeResultType>(MarqueeResultType.Loading)
    }
    val marqueeResultTypeFlow by lazy {
        _marqueeResultTypeFlow.asStateFlow()
    }

    /**
     * 選中的策略id
     */
    private val _selectedStrategyIdFlow by lazy {
        // Holds NO_STRATEGY_ID until a strategy is selected.
        MutableStateFlow(ChanceStrategyDataStore.NO_STRATEGY_ID)
    }
    private val selectedStrategyIdFlow by lazy {
        _selectedStrategyIdFlow.asStateFlow()
    }

    /**
     * 是否要request
     */
    private val _requestEnableFlow by lazy {
        // Starts false, so nothing is requested until resume() is called.
        MutableStateFlow(false)
    }
    private val requestEnableFlow by lazy {
        _requestEnableFlow.asStateFlow()
    }

    /**
     * 決策相關的數值
     */
    private val _signalFlow by lazy {
        MutableStateFlow(UseCaseIndexFutureSignal.Signal())
    }
    val signalFlow by lazy {
        _signalFlow.asStateFlow()
    }

    /**
     * 是否展開看盤位
     */
    private val _isQuotationExpand by lazy {
        MutableStateFlow(false)
    }

    /**
     * 是否展開看盤位
     */
    val isQuotationExpand by lazy {
        _isQuotationExpand.asStateFlow()
    }

    /**
     * The collectors below start with the ViewModel. Quote and chart requests still wait for
     * requestEnableFlow to turn true.
     */
    init {
        // 自動向後端取得我的頭像
        viewModelScope.launch {
            // Only a successful result updates the avatar. A failure leaves the previous value,
            // which is empty until the first success.
            userProfileUseCase.getProfile().asFlow().collectLatest {
                it.onSuccess { profile ->
                    _avatarFlow.value = profile.avatarImgUrl
                }
            }
        }

        // 跑馬燈資料
        viewModelScope.launch {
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
            // resume.
            requestEnableFlow.flatMapLatest { enable ->
                if (enable) indexFutureSignalUseCase.getSignal() else emptyFlow()
            }.collectLatest {
                _signalFlow.value = it
            }
        }

        // 指數走勢圖
        viewModelScope.launch {
            requestEnableFlow.flatMapLatest { enable ->
                if (enable) indexCandlestickUseCase(twa00Id) else emptyFlow()
            }.collectLatest { points ->
                _chartStateFlow.update { it.copy(twa00Points = points) }
            }
        }

        // 期貨走勢圖，保留已取得的點位
        var txf1Points = emptyList<Pair<Long, Double>>()
        viewModelScope.launch {
            requestEnableFlow.flatMapLatest { enable ->
                if (enable) {
                    // Points accumulate across emissions and across pause/resume. distinctBy keeps
                    // the first pair per timestamp, so an already-held point wins over a newer one
                    // with the same time. For example, held [(1, 10.0)] plus new [(1, 11.0), (2,
                    // 12.0)] gives [(1, 10.0), (2, 12.0)].
                    futuresCandlestickUseCase(txf1Id).map { points ->
                        txf1Points = (txf1Points + points).distinctBy { it.first }
                        txf1Points
                    }
                } else {
                    emptyFlow()
                }
            }.collectLatest { points ->
                _chartStateFlow.update { it.copy(txf1Points = points) }
            }
        }

        // 指數與期貨報價
        viewModelScope.launch {
            val commodityFlow = requestEnableFlow.flatMapLatest { enable ->
                if (enable) indexCommodityUseCase(twa00Id) else emptyFlow()
            }

            val indexCalculationFlow = requestEnableFlow.flatMapLatest { enable ->
                if (enable) indexCalculationUseCase(twa00Id) else emptyFlow()
            }

            val futuresCalculationFlow = requestEnableFlow.flatMapLatest { enable ->
                if (enable) futuresCalculationUseCase(txf1Id) else emptyFlow()
            }

            // combine emits only after all three flows have produced a value. Pausing cancels the
            // inner requests, but combine keeps their last values, so after a resume the first new
            // value is paired with the older two. distinctUntilChanged drops triples equal to the
            // previous one.
            combine(commodityFlow, indexCalculationFlow, futuresCalculationFlow) { commodity, indexCalculation, futuresCalculation ->
                Triple(commodity, indexCalculation, futuresCalculation)
            }.distinctUntilChanged().catchLog("").collectLatest { (commodity, indexCalculation, futuresCalculation) ->
                _twa00Flow.value = ChanceTwa00(commodity = commodity, calculation = indexCalculation)
                _txf1Flow.value = ChanceTxf1(calculation = futuresCalculation)
            }
        }

        // selected strategy changed
        viewModelScope.launch {
            // The tab state is rebuilt whenever the strategy list or the selected id changes. A
            // new list restarts the inner map, and selectedStrategyIdFlow, being a StateFlow,
            // replays the current id immediately.
            chanceStrategyDataStore().mapLatest { strategies ->
                strategies.map { it.id }
            }.flatMapLatest { strategyIds ->
                selectedStrategyIdFlow.map { selectedId ->
                    ChanceTabItemState(strategyIds = strategyIds, selectedStrategyId = selectedId)
                }
            }.collectLatest {
                _tabItemState.value = it
            }
        }
    }

    private data class LimitChartData(
        val x: Int = -1,
        val chartData: ChanceChartData? = null
    )

    /**
     * 開始request
     */
    fun resume() {
        /**
         * Every flatMapLatest branch keyed on this flag starts its request. Calling this again
         * while already true has no effect.
         */
        _requestEnableFlow.value = true
    }

    /**
     * 停止request
     */
    fun pause() {
        // Cancels the running requests, while the last quotes, charts and signal stay in their
        // flows.
        _requestEnableFlow.value = false
    }

    /**
     * 是否展開看盤位
     */
    fun toggleIsQuotationExpand() {
        // The toggle is atomic; the returned old value is not used.
        _isQuotationExpand.getAndUpdate {
            !it
        }
    }

    /**
     * 新的策略被選取
     */
    fun emitSelectedStrategyId(id: Int) {
        viewModelScope.launch {
            // A StateFlow emit does not suspend, and an id equal to the current one produces no
            // new emission.
            _selectedStrategyIdFlow.emit(id)
        }
    }

    /**
     * 紀錄已讀跑馬燈
     */
    fun rememberMarquee() {
        viewModelScope.launch {
            marqueeRepository.remember()
        }
    }

    /**
     * 監聽使用者行為
     */
    fun onAppEvent(event: AppEvent) {
        appEventUseCase.onEvent(event)
    }
}
