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
    internal val stockId: String,
    internal val minuteKUseCase: MinuteKUseCase,
    internal val dayTradeKDataStore: DayTradeKDataStore,
    internal val kToggleDataStore: KToggleDataStore,
    internal val cdpRepository: CDPRepository,
    internal val getIndexCandlestickUseCase: GetIndexCandlestickUseCase,
    private val tradeDateUseCase: TradeDateUseCase,
    internal val instantTickUseCase: DayTradeKTickUseCase,
    private val stockSharedUseCase: StockSharedUseCase,
    internal val sameTimeFrameChartSharedUseCase: SameTimeFrameChartSharedUseCase
) : ChartViewModel(sameTimeFrameChartSharedUseCase) {
    internal val timeFrame = DataStoreKTimeFrame.LINE

    private val _chartBundleState = MutableStateFlow<LineKChartBundle?>(null)
    val chartBundleState = _chartBundleState.asStateFlow()

    internal val _legendState = MutableStateFlow<LineKLegend?>(null)
    val legendState = _legendState.asStateFlow()

    /**
     * scan sits outside flatMapLatest, so its accumulator outlives request toggles. Turning
     * requests off emits null and keeps the last list. filterNotNull drops the initial
     * null, and replay = 1 hands the latest list to each new collector.
     */
    internal val minuteKFlow = requestEnableState
        .flatMapLatest { isRequestEnable ->
            lineKMinuteKFlatMap(isRequestEnable)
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
            lineKOhlcMapper(it)
        }.distinctUntilChanged()

        /**
         * twa00
         */
        val twa00Flow = kToggleDataStore.invoke(
            timeFrame,
            DataStoreKToggleType.Twa00
        ).flatMapLatest {
            // While the toggle is off an empty list is emitted rather than nothing, so the
            // combine still fires.
            lineKIndexFlatMap(it)
        }

        // The axis follows the bound-limit flag (limit up/down) or else the stored axis setting,
        // over the minute closes and the tick's limit and reference prices.
        val boundFlow = stockSharedUseCase
            .isBoundLimitedState
            .flatMapLatest { isBoundLimited ->
                lineKAxisBoundFlatMap(isBoundLimited)
            }.flatMapLatest { axisBound ->
                flow { emitBoundFlow(this, axisBound) }
            }

        /**
         * 均價
         */
        val avgPriceFlow = kToggleDataStore.invoke(
            timeFrame,
            DataStoreKToggleType.AvgPrice
        ).flatMapLatest {
            // One average price per minute bar, or an empty list while the toggle is off.
            flow { emitAvgPriceFlow(this, it) }
        }

        viewModelScope.launch {
            // CDP is fetched once per trade date and shown while its toggle is on. A failed
            // fetch becomes an empty list.
            val cdpFlow = tradeDateUseCase
                .getData()
                .flowOn(Dispatchers.IO)
                .mapLatest { tradeDate ->
                    runCatching { CdpFetcher(this@LineKViewModel).invoke(tradeDate) }
                }.flatMapLatest { cdpValue ->
                    kToggleDataStore.invoke(timeFrame, DataStoreKToggleType.Cdp).mapLatest {
                        CdpListSelector(cdpValue.getOrNull() ?: emptyList<RepositoryCDP>()).invoke(it)
                    }
                }

            // Nothing is emitted until every source has produced at least one value.
            val chartBundleFlow = combine(
                stockSharedUseCase.signalMillisState,
                boundFlow,
                combine(avgPriceFlow, cdpFlow, twa00Flow, ohlcFlow, ::Quadruple),
                ::Triple
            ).mapLatest {
                buildChartBundle(it)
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

            // The legend shows the highlighted minute, or the last one with a valid close.
            launch {
                ChartBundleCollector(chartBundleFlow, this@LineKViewModel).collect()
            }
        }
    }

    internal fun millisToHours(millis: Long): Long {
        // toHours truncates toward zero, so 5,400,000 ms becomes 1, not 1.5.
        return TimeUnit.MILLISECONDS.toHours(millis)
    }

    override fun onCleared() {
        // Shared chart state is reset before the base class clears.
        sameTimeFrameChartSharedUseCase.reset()
        super.onCleared()
    }

    data class MediatorTwa00(
        val close: Double,
        val timeMillis: Long
    )
}
