package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import androidx.lifecycle.viewModelScope
import com.privovio.publicfeature.index.candlestick.GetIndexCandlestickUseCase
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.k.DataStoreKTimeFrame
import com.privovio.superdaytraderk.datastore.k.toggle.DataStoreKToggleType
import com.privovio.superdaytraderk.datastore.k.toggle.KToggleDataStore
import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRepository
import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.view.stock.StockSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.ChartViewModel
import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
class LineKViewModel(
    private val stockId: String,
    private val minuteKUseCase: MinuteKUseCase,
    private val dayTradeKDataStore: DayTradeKDataStore,
    private val kToggleDataStore: KToggleDataStore,
    private val cdpRepository: CDPRepository,
    private val getIndexCandlestickUseCase: GetIndexCandlestickUseCase,
    private val tradeDateUseCase: TradeDateUseCase,
    private val instantTickUseCase: DayTradeKTickUseCase,
    private val stockSharedUseCase: StockSharedUseCase,
    private val sameTimeFrameChartSharedUseCase: SameTimeFrameChartSharedUseCase
) : ChartViewModel(sameTimeFrameChartSharedUseCase) {
    private val timeFrame = DataStoreKTimeFrame.LINE

    private val _chartBundleState = MutableStateFlow<LineKChartBundle?>(null)
    val chartBundleState = _chartBundleState.asStateFlow()

    private val _legendState = MutableStateFlow<LineKLegend?>(null)
    val legendState = _legendState.asStateFlow()

    /**
     * scan sits outside flatMapLatest, so its accumulator outlives request toggles. Turning
     * requests off switches to emptyFlow and keeps the last list. filterNotNull drops the initial
     * null, and replay = 1 hands the latest list to each new collector.
     */
    private val minuteKFlow = getRequestEnableState()
        .flatMapLatest { isRequestEnable ->
            if (isRequestEnable) {
                minuteKUseCase.invoke(
                    stockId = stockId,
                    timeFrame = timeFrame
                )
            } else {
                emptyFlow()
            }
        }.scan(
            initial = null as List<UseCaseMinuteK>?,
            // keeps the last loaded list when a new value is missing
            operation = { accumulator, value ->
                value ?: accumulator
            }
        ).filterNotNull().shareIn(
            scope = viewModelScope,
            started = sharingStartedWhileSubscribed(),
            replay = 1
        )

    init {
        /**
         * 分時價格
         */
        val ohlcFlow = minuteKFlow.mapLatest {
            it.map {
                OHLC(
                    open = it.OpenPrice,
                    high = it.HighPrice,
                    low = it.LowPrice,
                    close = it.ClosePrice
                )
            }
        }.distinctUntilChanged()

        /**
         * twa00
         */
        val twa00Flow = kToggleDataStore.invoke(
            timeFrame,
            DataStoreKToggleType.Twa00
        ).flatMapLatest {
            when (it) {
                true -> {
                    // If getTWA00List fails, this flow ends without emitting. The outer combine
                    // then emits nothing until the toggle changes, because combine needs one value
                    // from every source.
                    flow {
                        val twa00List = getIndexCandlestickUseCase.getTWA00List()
                            .getOrNull()
                            ?.map {
                                MediatorTwa00(
                                    close = it.close,
                                    timeMillis = it.timeMillis
                                )
                            } ?: return@flow
                        emit(twa00List)
                    }
                }
                false -> {
                    // An empty list is emitted rather than nothing, so the combine still fires
                    // while the toggle is off.
                    flowOf(emptyList<MediatorTwa00>())
                }
            }
        }

        // Max and min come from the whole minute list. An empty list gives null for both.
        val boundFlow = stockSharedUseCase
            .isBoundLimitedState()
            .flatMapLatest { isBoundLimited ->
                minuteKFlow.map { minuteKList ->
                    isBoundLimited to minuteKList
                }
            }.flatMapLatest { (isBoundLimited, minuteKList) ->
                flowOf(
                    ChartBound(
                        isBoundLimited = isBoundLimited,
                        max = minuteKList.maxOfOrNull { it.HighPrice },
                        min = minuteKList.minOfOrNull { it.LowPrice }
                    )
                )
            }

        /**
         * 均價
         */
        val avgPriceFlow = kToggleDataStore.invoke(
            timeFrame,
            DataStoreKToggleType.AvgPrice
        ).flatMapLatest {
            when (it) {
                true -> {
                    minuteKFlow.map { value ->
                        if (value.isEmpty()) {
                            // An empty minute list returns early instead of dividing by zero,
                            // which would give NaN.
                            return@map emptyList<Double>()
                        }
                        // The average is one value over all loaded closes, repeated once per bar,
                        // so the line is flat and matches the OHLC length. Closes 10, 12 and 14
                        // give [12.0, 12.0, 12.0].
                        val totalClosePrice = value
                            .sumOf {
                                it.ClosePrice
                            }
                        val average: Double = totalClosePrice / value.size
                        List(value.size) {
                            average
                        }
                    }
                }
                false -> {
                    flowOf(emptyList<Double>())
                }
            }
        }

        viewModelScope.launch {
            // CDP is fetched once per trade date. Each tick re-emits that same value, so the
            // bundle is rebuilt on every tick. A failed fetch becomes an empty list.
            val cdpFlow = tradeDateUseCase
                .getData()
                .flowOn(Dispatchers.IO)
                .mapLatest { tradeDate ->
                    cdpRepository.getCdpValue(stockId = stockId, date = tradeDate)
                }.flatMapLatest { cdpValue ->
                    instantTickUseCase.invoke(stockId = stockId).map {
                        cdpValue.getOrNull() ?: emptyList<RepositoryCDP>()
                    }
                }

            // Nothing is emitted until every source has produced at least one value.
            val chartBundleFlow = combine(
                stockSharedUseCase.getSignalMillisState(),
                boundFlow,
                combine(avgPriceFlow, cdpFlow, twa00Flow, ohlcFlow, ::Quadruple),
                ::Triple
            ).mapLatest { (signalMillis, bound, combineResult) ->
                val (averagePrices, cdp, twa00, ohlc) = combineResult
                LineKChartBundle(
                    dayTradeKTimeFrame = timeFrame,
                    signalMillis = signalMillis,
                    chartBound = bound,
                    ohlcList = ohlc,
                    averagePrices = averagePrices,
                    twa00 = twa00.map {
                        // toHours truncates toward zero, so 5,400,000 ms becomes 1, not 1.5.
                        it.close to millisToHours(it.timeMillis)
                    },
                    cdp = cdp
                )
            }.distinctUntilChanged().flowOn(Dispatchers.Default).catch {
                Timber.e(it)
            }.shareIn(
                scope = viewModelScope,
                started = sharingStartedWhileSubscribed(),
                replay = 1
            )

            launch {
                chartBundleFlow.collectLatest {
                    _chartBundleState.emit(it)
                }
            }

            // The legend shows the last close and last average, or null when the lists are empty.
            launch {
                chartBundleFlow.collectLatest { chartBundle ->
                    _legendState.emit(
                        LineKLegend(
                            dayTradeKTimeFrame = timeFrame,
                            close = chartBundle.ohlcList.lastOrNull()?.close,
                            averagePrice = chartBundle.averagePrices.lastOrNull()
                        )
                    )
                }
            }
        }
    }

    private fun millisToHours(millis: Long): Long {
        return TimeUnit.MILLISECONDS.toHours(millis)
    }

    override fun onCleared() {
        // Shared chart state is reset before the base class clears.
        sameTimeFrameChartSharedUseCase.reset()
        super.onCleared()
    }

    private data class MediatorTwa00(
        val close: Double,
        val timeMillis: Long
    )
}
