package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.k.DataStoreKTimeFrame
import com.privovio.superdaytraderk.datastore.k.indicator.KIndicatorDataStore
import com.privovio.superdaytraderk.datastore.k.ma.KMaDataStore
import com.privovio.superdaytraderk.repositoryusecase.k.day.DayKUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.day.UseCaseDayK
import com.privovio.superdaytraderk.repositoryusecase.k.indicator.KCostRepository
import com.privovio.superdaytraderk.repositoryusecase.k.indicator.KCostRequest
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.view.stock.k.ChartViewModel
import com.privovio.superdaytraderk.view.stock.k.SameTimeFrameChartSharedUseCase
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class DayKViewModel internal constructor(
    internal val stockId: String,
    internal val dayKUseCase: DayKUseCase,
    internal val datastore: DayTradeKDataStore,
    private val kMaDataStore: KMaDataStore,
    private val kIndicatorDataStore: KIndicatorDataStore,
    private val kCostRepository: KCostRepository,
    private val sameTimeFrameChartSharedUseCase: SameTimeFrameChartSharedUseCase
) : ChartViewModel(
    sameTimeFrameChartSharedUseCase
) {

    /**
     * Stays null until the first chart bundle is built.
     */
    internal val _chartBundleState = MutableStateFlow<DayKChartBundle?>(null)
    val chartBundleState = _chartBundleState.asStateFlow()

    internal val _legendState = MutableStateFlow<DayKLegend>(DayKLegend.default)
    val legendState = _legendState.asStateFlow()

    internal data class Mediator(
        val topTraders: List<Double> = emptyList(),
        val foreignList: List<Double> = emptyList(),
        val investments: List<Double> = emptyList(),
        val margins: List<Double> = emptyList(),
        val bollingerTops: List<Double> = emptyList(),
        val bollingerMid: List<Double> = emptyList(),
        val bollingerBtm: List<Double> = emptyList(),
    )

    init {
        /*全部的Ｋ棒*/
        val dayKFlow: SharedFlow<List<UseCaseDayK>> = requestEnableState
            .transformLatest {
                // A new enable state cancels the previous request, so only the latest enable state
                // and restored-K setting produce K bars; a disabled chart emits null, which the
                // scan below skips.
                emitOriginalDayK(this@DayKViewModel, it)
            }
            .scan<List<UseCaseDayK>?, List<UseCaseDayK>?>(null) { last, dayK -> dayK ?: last }
            .filterNotNull()
            .shareIn(
                viewModelScope,
                sharingStartedWhileSubscribed(),
                replay = 1
            )

        // The cost data is fetched once, for 1500 bars, and reused for every indicator settings
        // change. If the fetch fails, none of the flows below are collected, and both states keep
        // their initial values.
        viewModelScope.launch {
            /*先拿1500根的成本資料*/
            val kCosts = kCostRepository.getData(
                KCostRequest(stockId, 1500)
            ).getOrNull() ?: return@launch

            // distinctUntilChanged stops an unchanged month line list from triggering another
            // combine round.
            val monthFlow = dayKFlow
                .mapLatest {
                    it.monthLines()
                }
                .distinctUntilChanged()

            val ohlcFlow = dayKFlow
                .mapLatest {
                    it.ohlcList()
                }
                .distinctUntilChanged()

            /*MA線*/
            val maResultFlow = kMaDataStore.invoke(DataStoreKTimeFrame.DAY)
                .transformLatest { maSettings ->
                    DayKMaFlatMapper(dayKFlow).invoke(this, maSettings)
                }

            /*籌碼不同的*/
            val settingsFlow = kIndicatorDataStore.invoke()
                .transformLatest { indicatorSettings ->
                    DayKIndicatorFlatMapper(dayKFlow, kCosts).invoke(this, indicatorSettings)
                }

            // Emits only after all four flows have emitted at least once. It then rebuilds the
            // chart data whenever any one of them changes.
            val chartDataFlow = combine(
                monthFlow,
                ohlcFlow,
                maResultFlow,
                settingsFlow,
                ::Quadruple
            ).mapLatest { toChartData(it) }

            // The bundle is rebuilt when either the chart data or the X-range adjustment state
            // changes. A newer chart data value drops the pending adjustment.
            launch {
                collectChartData(chartDataFlow, this@DayKViewModel)
            }

            // The legend is collected separately, so it updates regardless of the X-range
            // adjustment state.
            launch {
                collectLegends(chartDataFlow, this@DayKViewModel)
            }
        }
    }

    /**
     * Resets the shared use case before the base class clears, while this view model is still
     * alive.
     */
    override fun onCleared() {
        sameTimeFrameChartSharedUseCase.reset()
        super.onCleared()
    }


}
