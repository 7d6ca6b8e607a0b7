/*
 * Builds the minute chart's legend from the newest chart bundle and the highlighted x index,
 * working on the Default dispatcher, and emits each legend to _legendState. Each new bundle
 * restarts the listening on highlightXState, and each new index rebuilds the legend from that
 * bundle.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.view.stock.k.data.Cdp
import com.privovio.superdaytraderk.view.stock.k.data.OHLC
import com.privovio.superdaytraderk.view.stock.k.data.ma.HighlightMa
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

internal suspend fun MinuteKViewModel.collectLegend(dataFlow: Flow<MinuteKChartBundle>) =
    dataFlow.transformLatest { chartBundle ->
        emitAll(highlightXState.mapLatest { index ->
            val lastValidClosePosition = chartBundle.ohlcs.indexOfLast { it.close.isValid() }

            // With no highlight (a null index), the legend falls back to the last bar whose close
            // passes isValid. For example, if only the first two closes are valid, that position
            // is 1. If no close is valid, indexOfLast gives -1, getOrNull returns null, and the
            // defaults are used.
            MinuteKLegend(
                isHighlighting = index != null,
                ohlc = chartBundle.ohlcs.getOrNull(index ?: lastValidClosePosition)
                    ?: OHLC.default,
                avgPrice = if (chartBundle.avgPrices.isEmpty()) {
                    // A null field means the bundle carries no such series. An out-of-range index
                    // on a series that is present instead goes through orNaN.
                    null
                } else {
                    chartBundle.avgPrices
                        .getOrNull(index ?: lastValidClosePosition).orNaN()
                },
                twa00 = if (chartBundle.twa00Closes.isEmpty()) {
                    null
                } else {
                    chartBundle.twa00Closes
                        .getOrNull(index ?: lastValidClosePosition).orNaN()
                },
                cdp = if (chartBundle.cdps.isEmpty()) {
                    null
                } else {
                    chartBundle.cdps
                        .getOrNull(index ?: lastValidClosePosition) ?: Cdp.default
                },
                highlightMas = chartBundle.mas.map { maChartData ->
                    HighlightMa(
                        type = maChartData.type,
                        maValue = maChartData.maValue,
                        value = maChartData.values.getOrNull(index ?: lastValidClosePosition)
                            .orNaN()
                    )
                }
            )
        })
    }
        .flowOn(Dispatchers.Default)
        .collectLatest {
            _legendState.emit(it)
        }
