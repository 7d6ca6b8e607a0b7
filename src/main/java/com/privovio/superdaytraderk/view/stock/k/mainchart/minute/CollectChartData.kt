/*
 * Pairs each incoming chart bundle with the latest x-range adjustment flag, runs adjustXRange on
 * the Default dispatcher, and publishes each result to _chartData.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.transformLatest

/**
 * A new bundle cancels work on the previous one, so flag changes are only ever applied to the
 * newest bundle.
 */
internal suspend fun MinuteKViewModel.collectChartData(dataFlow: Flow<MinuteKChartBundle>) =
    dataFlow.transformLatest { chartBundle ->
        emitAll(isNeedAdjustXRangeState.mapLatest { needAdjustXRange ->
            adjustXRange(chartBundle, needAdjustXRange)
        })
    }
        .flowOn(Dispatchers.Default)
        .collectLatest {
            _chartData.emit(it)
        }
