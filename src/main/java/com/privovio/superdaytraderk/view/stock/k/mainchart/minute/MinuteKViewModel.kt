/*
 * Builds the minute candlestick chart for one stock at a 1- or 5-minute timeframe and exposes it
 * as a chart bundle and a legend through read-only state flows. Minute bars load only while
 * requestEnableState is true. They feed the OHLC bars, the average price line and the selected
 * moving averages. The tick stream and the bound-limit flag set the price axis, the trade date
 * drives the CDP values, and the TWA00 index commodity drives an overlay. DataFlatMapLatest joins
 * all of these into one shared flow, which is handed to collectChartData and collectLegend.
 */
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
import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.internal.Index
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
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * stockId and minuteTimeFrame fix the stock and the bar size for every flow built in init.
 * kMaDataStore is not kept as a property and is read only during construction.
 */
class MinuteKViewModel(
    internal val stockId: String,
    internal val minuteTimeFrame: MinuteKTimeFrame,
    internal val minuteKUseCase: MinuteKUseCase,
    internal val kToggleDataStore: KToggleDataStore,
    internal val cdpRepository: CDPRepository,
    private val indexCommodityUseCase: GetIndexCommodityUseCase,
    internal val getIndexCandlestickUseCase: GetIndexCandlestickUseCase,
    private val tradeDateUseCase: TradeDateUseCase,
    private val instantTickUseCase: DayTradeKTickUseCase,
    internal val stockSharedUseCase: StockSharedUseCase,
    kMaDataStore: KMaDataStore,
    private val sameTimeFrameChartSharedUseCase: SameTimeFrameChartSharedUseCase
) : ChartViewModel(sameTimeFrameChartSharedUseCase) {

    /**
     * Starts as MinuteKChartBundle.default and stays there until the combined data flow first
     * emits. chartData is its read-only view.
     */
    internal val _chartData: MutableStateFlow<MinuteKChartBundle> by lazy { MutableStateFlow(MinuteKChartBundle.default) }
    val chartData: StateFlow<MinuteKChartBundle> by lazy {
        _chartData.asStateFlow()
    }

    /**
     * Starts as MinuteKLegend.default. Unlike the chart state, it is created eagerly with the
     * instance, and legendState exposes it read-only.
     */
    internal val _legendState: MutableStateFlow<MinuteKLegend> =
        MutableStateFlow(MinuteKLegend.default)
    val legendState: StateFlow<MinuteKLegend> by lazy {
        _legendState.asStateFlow()
    }

    /**
     * Turns the chart timeframe into three values: the use-case bar type, the datastore key shared
     * by the toggles and the MA settings, and the bucket width in minutes for TWA00. For example,
     * MIN5 gives MinuteKType.MIN5, DataStoreKTimeFrame.MIN5 and 5.
     */
    init {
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

        // keeps the last non-empty result so a failed refresh does not clear the chart; nothing
        // loads while requests are off
        val minuteKFlow = requestEnableState
            .flatMapLatest { if (it) minuteKUseCase(stockId, type) else emptyFlow() }
            .scan(null as List<UseCaseMinuteK>?) { previous, latest -> latest.ifEmpty { previous } }
            .filterNotNull()
            .shareIn(viewModelScope, sharingStartedWhileSubscribed(), 1)

        // After a failed refresh, the scan above re-emits the previous list, which converts to an
        // equal OHLC list. distinctUntilChanged drops it, so the bound and MA calculations do not
        // rerun for unchanged bars.
        val ohlcFlow = minuteKFlow
            .mapLatest { minuteKList -> minuteKList.toOhlcList() }
            .distinctUntilChanged()

        // flatMapLatest cancels the candlestick request for the previous commodity when a new one
        // arrives. The TWA00 candles are grouped into this timeframe's buckets.
        val twa00Flow = IndexCommodityFlow(indexCommodityUseCase(listOf(Index.TWA00.id)))
            .flatMapLatest { commodity ->
                kToggleDataStore(timeFrame, DataStoreKToggleType.Twa00)
                    .flatMapLatest { isTwa00On -> flow { emitMinuteKTwa(isTwa00On, this@MinuteKViewModel, commodity, minutes) } }
            }

        // The tick gives the reference and limit prices; a limited bound pins the axis to them.
        val boundFlow = stockSharedUseCase.isBoundLimitedState
            .mapLatest { isBoundLimited -> isBoundLimited == true }
            .flatMapLatest { isBoundLimited ->
                combine(ohlcFlow, instantTickUseCase(stockId)) { ohlcList, tick ->
                    val tickBound = tick.chartBoundOf()
                    // With a limited bound, the tick's reference and limit prices are used
                    // unchanged, and the bound is only marked as a limit.
                    if (isBoundLimited) {
                        tickBound.copy(isLimit = true)
                    } else {
                        // The axis spans the traded bars. For example, highs of 10.0, NaN and 10.5
                        // give priceHigh 10.5. If every bar is NaN, or the list is empty, the
                        // tick's own high and low are kept.
                        tickBound.copy(
                            // Bars not yet traded hold NaN and are left out.
                            priceHigh = ohlcList.map { it.high }.filterNot { it.isNaN() }.maxOrNull() ?: tickBound.priceHigh,
                            priceLow = ohlcList.map { it.low }.filterNot { it.isNaN() }.minOrNull() ?: tickBound.priceLow
                        )
                    }
                }
            }

        // When the toggle is off, one empty list is emitted instead of nothing. The downstream
        // combine waits for every source, so emitting nothing would keep the chart from ever
        // updating.
        val avgPriceFlow = kToggleDataStore(timeFrame, DataStoreKToggleType.AvgPrice)
            .flatMapLatest { isAvgPriceOn ->
                if (isAvgPriceOn) {
                    minuteKFlow.map { minuteKList -> minuteKList.map { it.avgPrice } }
                } else {
                    flowOf(emptyList())
                }
            }

        // Only the MA settings marked selected are calculated, and they are recomputed for each
        // new OHLC list. flatMapLatest drops a calculation in progress when the selection changes.
        val maSelectedFlow = kMaDataStore(timeFrame)
            .mapLatest { maSettings -> maSettings.filter { it.isSelected } }
            .flatMapLatest { selectedMa -> ohlcFlow.map { ohlcList -> calculateSelectedMa(ohlcList, selectedMa) } }
            .distinctUntilChanged()

        // The CDP and combined flows are built inside a coroutine in viewModelScope, so they stop
        // when the view model is cleared.
        viewModelScope.launch {
            // mapLatest drops a pending CDP fetch when the trade date changes; a failed fetch
            // shows no CDP.
            val cdpFlow = tradeDateUseCase.getData()
                .flowOn(Dispatchers.IO)
                .mapLatest { tradeDate -> runCatching { fetchCdps(tradeDate) }.getOrDefault(emptyList()) }
                .flatMapLatest { cdpList -> flow { CdpFlatMapLatest(this@MinuteKViewModel, timeFrame).collect(this, cdpList) } }

            // Every requestEnableState emission restarts the whole combine from scratch. combine
            // waits for every source to emit once, so the chart keeps its initial bundle until MA,
            // signal time, bound, avg price, CDP, TWA00 and OHLC have all arrived.
            val dataFlow = requestEnableState
                .flatMapLatest { isRequestEnable ->
                    flow {
                        // Receives the view model together with the seven source flows, and is
                        // collected again with the current request flag on each emission.
                        DataFlatMapLatest(
                            this@MinuteKViewModel, maSelectedFlow, boundFlow, avgPriceFlow, cdpFlow, twa00Flow, ohlcFlow
                        ).collect(this, isRequestEnable)
                    }
                }
                .catchLog("MinuteKViewModel")
                .shareIn(viewModelScope, sharingStartedWhileSubscribed(), 1)

            // Both collectors share the single upstream created by shareIn with a replay of 1. The
            // combine therefore runs once for both, and the latest bundle is replayed to whichever
            // collector subscribes later.
            launch { collectChartData(dataFlow) }
            launch { collectLegend(dataFlow) }
        }
    }

    /**
     * Carries one TWA00 close value with three millisecond timestamps.
     */
    data class MediatorTwa00(
        val close: Double,
        val openTimeMillis: Long,
        val closeTimeMillis: Long,
        val timeMillis: Long,
    )


    /**
     * Resets the same-timeframe shared use case before the base class finishes clearing.
     */
    override fun onCleared() {
        sameTimeFrameChartSharedUseCase.reset()

        super.onCleared()
    }
}
