package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import androidx.lifecycle.viewModelScope
import com.privovio.publicfeature.index.candlestick.GetIndexCandlestickUseCase
import com.privovio.publicfeature.index.commodity.GetIndexCommodityUseCase
import com.privovio.superdaytraderk.datastore.k.DataStoreKTimeFrame
import com.privovio.superdaytraderk.datastore.k.ma.KMaDataStore
import com.privovio.superdaytraderk.datastore.k.toggle.DataStoreKToggleType
import com.privovio.superdaytraderk.datastore.k.toggle.KToggleDataStore
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRepository
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKType
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.view.stock.StockSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.ChartViewModel
import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.data.ma.Ma
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class MinuteKViewModel(
    private val stockId: String,
    private val minuteTimeFrame: MinuteKTimeFrame,
    private val minuteKUseCase: MinuteKUseCase,
    private val kToggleDataStore: KToggleDataStore,
    private val cdpRepository: CDPRepository,
    private val indexCommodityUseCase: GetIndexCommodityUseCase,
    private val getIndexCandlestickUseCase: GetIndexCandlestickUseCase,
    private val tradeDateUseCase: TradeDateUseCase,
    private val instantTickUseCase: DayTradeKTickUseCase,
    private val stockSharedUseCase: StockSharedUseCase,
    kMaDataStore: KMaDataStore,
    private val sameTimeFrameChartSharedUseCase: SameTimeFrameChartSharedUseCase
) : ChartViewModel(sameTimeFrameChartSharedUseCase) {

    private val _chartData: MutableStateFlow<MinuteKChartBundle> by lazy { MutableStateFlow(initialChartBundle()) }
    val chartData: StateFlow<MinuteKChartBundle> by lazy {
        _chartData.asStateFlow()
    }

    private val _legendState: MutableStateFlow<MinuteKLegend> =
        MutableStateFlow(MinuteKLegend.default)
    val legendState: StateFlow<MinuteKLegend> by lazy {
        _legendState.asStateFlow()
    }

    init {
        // The exhaustive when assigns each val exactly once, so adding a timeframe value fails to
        // compile until it is handled here.
        val type: MinuteKType
        val timeFrame: DataStoreKTimeFrame
        val minutes: Int
        when (minuteTimeFrame) {
            MinuteKTimeFrame.MIN1 -> {
                type = MinuteKType.MIN1
                timeFrame = DataStoreKTimeFrame.MIN1
                minutes = 1
            }
            MinuteKTimeFrame.MIN5 -> {
                type = MinuteKType.MIN5
                timeFrame = DataStoreKTimeFrame.MIN5
                minutes = 5
            }
        }

        // keeps the last non-empty result so a failed refresh does not clear the chart
        val minuteKFlow = requestEnableState
            .flatMapLatest { minuteKUseCase(stockId, type) }
            .scan(null as List<OHLC>?) { previous, latest -> latest.ifEmpty { previous } }
            .filterNotNull()
            .shareIn(viewModelScope, sharingStartedWhileSubscribed(), 1)

        // A copy is taken so distinctUntilChanged compares contents against a snapshot.
        val ohlcFlow = minuteKFlow
            .mapLatest { ohlcList -> ohlcList.toList() }
            .distinctUntilChanged()

        // flatMapLatest cancels the candlestick request for the previous commodity when a new one
        // arrives.
        val twa00Flow = requestEnableState
            .flatMapLatest { indexCommodityUseCase(stockId) }
            .flatMapLatest { commodity ->
                getIndexCandlestickUseCase(commodity, timeFrame, minutes)
                    .map { candlesticks ->
                        candlesticks.map {
                            MediatorTwa00(it.close, it.openTimeMillis, it.closeTimeMillis, it.timeMillis)
                        }
                    }
            }

        // A null limit state counts as not limited.
        val boundFlow = stockSharedUseCase.isBoundLimitedState
            .mapLatest { isBoundLimited -> isBoundLimited == true }
            .flatMapLatest { isBoundLimited ->
                minuteKFlow.map { ohlcList -> stockSharedUseCase.getChartBound(ohlcList, isBoundLimited) }
            }

        // When the toggle is off, an empty list is emitted instead of nothing, so the combine
        // below still emits.
        val avgPriceFlow = kToggleDataStore(timeFrame, DataStoreKToggleType.AvgPrice)
            .flatMapLatest { isAvgPriceOn ->
                if (isAvgPriceOn) {
                    minuteKFlow.map { ohlcList -> ohlcList.map { it.avgPrice } }
                } else {
                    flowOf(emptyList())
                }
            }

        // Only selected MA settings are calculated. The Pair's first item feeds the MA lines and
        // its second the MA triangles.
        val maSelectedFlow = kMaDataStore(timeFrame)
            .mapLatest { maSettings -> maSettings.filter { it.isSelected } }
            .flatMapLatest { selectedMa -> ohlcFlow.map { ohlcList -> Ma.calculate(ohlcList, selectedMa) } }
            .distinctUntilChanged()

        viewModelScope.launch {
            // mapLatest drops a pending CDP fetch when the trade date changes.
            val cdpFlow = tradeDateUseCase.getData()
                .flowOn(Dispatchers.IO)
                .mapLatest { tradeDate -> cdpRepository.getCDP(stockId, tradeDate) }
                .flatMapLatest { cdpList ->
                    kToggleDataStore(timeFrame, DataStoreKToggleType.CDP)
                        .map { isCdpOn -> if (isCdpOn) cdpList else emptyList() }
                }

            // Every requestEnableState emission restarts the whole combine from scratch.
            val dataFlow = requestEnableState
                .flatMapLatest {
                    // combine waits for every source to emit once, so the chart keeps its initial
                    // bundle until MA, tick time, bound, avg price, CDP, TWA00 and OHLC have all
                    // arrived. The four flows are nested into one Quadruple because combine's
                    // typed overloads take at most five flows.
                    combine(
                        maSelectedFlow,
                        instantTickUseCase.lastTimeMillis(stockId),
                        boundFlow,
                        combine(avgPriceFlow, cdpFlow, twa00Flow, ohlcFlow, ::Quadruple),
                        ::Quadruple
                    )
                }
                .catchLog("MinuteKViewModel")

            launch {
                dataFlow.collectLatest { (maSelected, lastTimeMillis, bound, quadruple) ->
                    val (avgPrices, cdpList, twa00List, ohlcList) = quadruple
                    // Copying from the current value keeps any bundle fields this block does not
                    // set.
                    val data = _chartData.value.copy(
                        ohlc = ohlcList,
                        ma = maSelected.first,
                        maTriangle = maSelected.second,
                        avgPrice = avgPrices,
                        cdp = cdpList,
                        twa00 = twa00List.map { it.close },
                        bound = bound,
                        lastTimeMillis = lastTimeMillis
                    )
                    // Each new dataFlow value starts a fresh inner collection here, and
                    // collectLatest cancels the previous one, so this inner collect never holds
                    // back newer chart data even if isBoundLimitedState keeps emitting. A change
                    // in the limit flag alone re-emits the same data with only candleCount
                    // changed.
                    stockSharedUseCase.isBoundLimitedState
                        .mapLatest { isBoundLimited ->
                            data.copy(
                                candleCount = if (isBoundLimited == true) {
                                    when (minuteTimeFrame) {
                                        // 54 is 270 / 5, so both timeframes show the same span of
                                        // minutes when the limit applies.
                                        MinuteKTimeFrame.MIN1 -> 270
                                        MinuteKTimeFrame.MIN5 -> 54
                                    }
                                } else {
                                    null
                                }
                            )
                        }
                        .collect { _chartData.value = it }
                }
            }

            launch {
                // dataFlow is not shared, so this second collector runs its own upstream combine
                // alongside the chart collector.
                dataFlow.collect { (maSelected, _, _, quadruple) ->
                    val (_, _, _, ohlcList) = quadruple
                    _legendState.value = _legendState.value.copy(
                        ohlc = ohlcList.lastOrNull(),
                        ma = maSelected.first
                    )
                }
            }
        }
    }

    /**
     * Only close reaches the chart. The time fields are carried along but not read.
     */
    private data class MediatorTwa00(
        val close: Double,
        val openTimeMillis: Long,
        val closeTimeMillis: Long,
        val timeMillis: Long,
    )


    override fun onCleared() {
        /**
         * Shared same-timeframe chart state is reset before the ViewModel's scope is torn down.
         */
        sameTimeFrameChartSharedUseCase.reset()

        super.onCleared()
    }
}
