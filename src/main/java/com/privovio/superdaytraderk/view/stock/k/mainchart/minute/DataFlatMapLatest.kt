/*
 * Feeds chart bundles to a collector by combining the MA selection, the shared signal time, the
 * bound and four time-series flows, then running BundleCombiner on each tuple. The four series are
 * combined first into one Quadruple, which gives the nested shape that BundleCombiner.combine
 * destructures. When the toggle is off, nothing is emitted and collect returns at once.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.repositoryusecase.cdp.RepositoryCDP
import com.privovio.superdaytraderk.stuff.Quadruple
import com.privovio.superdaytraderk.view.stock.k.data.ChartBound
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.data.ma.Ma
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.mapLatest

class DataFlatMapLatest(
    private val model: MinuteKViewModel,
    private val maSelectedFlow: Flow<Pair<List<Ma>, List<MaTriangle>>>,
    private val boundFlow: Flow<ChartBound>,
    private val avgPriceFlow: Flow<List<Double>>,
    private val cdpFlow: Flow<List<RepositoryCDP>>,
    private val twa00Flow: Flow<List<MinuteKViewModel.MediatorTwa00>>,
    private val ohlcFlow: Flow<List<OHLC>>
) {

    /**
     * When the toggle is true, collect stays suspended while the combined flow runs. Through
     * mapLatest, a newer tuple replaces one whose bundle has not yet been emitted.
     */
    suspend fun collect(collector: FlowCollector<MinuteKChartBundle>, kToggleQuestionMark: Boolean) {
        // combine waits until every source, including each inner series, has emitted once. After
        // that it emits again whenever any source changes, using the latest values of the others.
        collector.emitAll(
            if (kToggleQuestionMark) {
                //maSelected,signal,bound,(avgPrice,cdp,twa00,ohlc)
                combine(
                    maSelectedFlow,
                    model.stockSharedUseCase.signalMillisState,
                    boundFlow,
                    //avgPrice,cdp,twa00,ohlc
                    combine(
                        avgPriceFlow,
                        cdpFlow,
                        twa00Flow,
                        ohlcFlow,
                    ) { avgPrice, cdp, twa00, ohlc ->
                        Quadruple(avgPrice, cdp, twa00, ohlc)
                    }
                ) { maSelected, signal, bound, combineTimeSeriesBundle ->
                    Quadruple(maSelected, signal, bound, combineTimeSeriesBundle)
                }
                    .mapLatest { classifyBundle ->
                        BundleCombiner()
                            .combine(classifyBundle)
                    }
            } else {
                emptyFlow()
            }
        )
    }
}
