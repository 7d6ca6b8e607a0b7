package com.privovio.superdaytraderk.utils

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.highlight.Highlight

/**
 * 組合圖的資料：只放入有給的資料種類。
 */
fun createCombinedData(
    lineData: LineData? = null,
    barData: BarData? = null,
    candleData: CandleData? = null
): CombinedData = CombinedData().apply {
    lineData?.let { setData(it) }
    barData?.let { setData(it) }
    candleData?.let { setData(it) }
}

/**
 * 高亮標籤為 [dataTrackLabel] 的資料組在 x = [labelIndex] 的點。
 *
 * The first data set (over the chart's line, bar, candle... data in order) with that label is
 * used; without one, or without an entry at that x, the highlight is cleared.
 */
fun CombinedChart.highlightXByLabel(labelIndex: Int, dataTrackLabel: String) {
    val x = labelIndex.toFloat()
    data?.allData?.forEachIndexed { dataIndex, chartData ->
        val dataSetIndex = chartData.getDataSetIndexByLabel(dataTrackLabel, false)
        if (dataSetIndex < 0) return@forEachIndexed
        val entry = chartData.getDataSetByIndex(dataSetIndex).getEntriesForXValue(x).firstOrNull()
            as? Entry ?: return@forEachIndexed
        highlightValue(Highlight(x, entry.y, dataSetIndex).apply { setDataIndex(dataIndex) })
        return
    }
    highlightValue(null)
}
