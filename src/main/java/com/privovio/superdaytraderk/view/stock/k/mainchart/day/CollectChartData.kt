/*
 * Feeds each combined chart triple into the range-adjusting flow and hands each resulting bundle
 * to handleChartData. A newer triple cancels the flow built from the older one, and the upstream
 * work runs on Dispatchers.Default.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.view.stock.k.data.KLimitLine
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * 訂閱繪圖資料流
 * Purpose : 收集繪圖資料流
 */
internal suspend fun collectChartData(
    chartDataFlow: Flow<Triple<DayKChartBundle.CombinedData, List<MaTriangle>, List<KLimitLine>>>,
    model: DayKViewModel
) {
    chartDataFlow
        .transformLatest {
            /*
            調整範圍
             */
            emitAll(model.adjustedXRangeFlow(it))
        }
        .flowOn(Dispatchers.Default)
        .collectLatest {
            // collectLatest cancels an unfinished handler call when a newer bundle arrives.
            handleChartData(model, it)
        }
}
