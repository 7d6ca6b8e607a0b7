/*
 * For each chart bundle, follows the shared highlight x position and builds a legend from the
 * candle, average price, twa00 and CDP at that index, then publishes it to the view model's legend
 * state. A new bundle cancels the work for the previous one, and a new x cancels the previous
 * legend build. A null bundle publishes a null legend.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

internal class ChartBundleCollector(
    private val chartBundleFlow: SharedFlow<LineKChartBundle?>,
    private val model: LineKViewModel
) {

    suspend fun collect() {
        // transformLatest restarts the highlight subscription for each bundle, so every index is
        // read against the current bundle's ohlcs.
        chartBundleFlow
            .transformLatest { chartBundle ->
                emitAll(model.sameTimeFrameChartSharedUseCase.highlightXState.mapLatest { xPosition ->
                    chartBundle?.let {
                        // Without a highlighted x, fall back to the last candle that has a valid close
                        val highlightIndex = xPosition ?: it.combinedData.ohlcs.indexOfLast { ohlc -> ohlc.close.isValid() }
                        val isHighlight = xPosition != null
                        // Example: with no valid close, indexOfLast gives -1, getOrNull returns
                        // null and the legend shows OHLC.default; an x past the last candle falls
                        // back the same way.
                        val highlightMinuteWithK =
                            it.combinedData.ohlcs.getOrNull(highlightIndex) ?: OHLC.default
                        // A missing or empty average list yields null, meaning no value, while a
                        // list too short for the index yields NaN; twa00 follows the same rule.
                        val highlightAvgPrice =
                            it.combinedData.avgPrices?.takeIf { avgPrice -> avgPrice.isNotEmpty() }
                                ?.let { avgPrice -> avgPrice.getOrNull(highlightIndex).orNaN() }
                        val highlightTwa00 =
                            it.combinedData.twa00s.takeIf { twa00 -> twa00.isNotEmpty() }
                                ?.let { twa00 -> twa00.getOrNull(highlightIndex).orNaN() }
                        LineKLegend(
                            isHighlighting = isHighlight,
                            ohlc = highlightMinuteWithK,
                            avgPrice = highlightAvgPrice,
                            twa00 = highlightTwa00,
                            cdp = it.combinedData.cdp
                        )
                    }
                })
            }//資料的演算法都完成後
            .flowOn(Dispatchers.Default)
            .collectLatest {
                //更新legend的狀態
                model._legendState.emit(it)
            }
    }
}
