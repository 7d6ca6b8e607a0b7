/*
 * Builds the daily K-line chart bundle from the combined chart data, the MA triangles, the month
 * limit lines and the adjust flag, and publishes a bundle by assigning it to the view model's
 * chart bundle state.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

import com.privovio.superdaytraderk.view.stock.k.data.KLimitLine
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaTriangle

/**
 * 依是否需要調整X範圍，組成日 K 要顯示的資料
 */
internal fun DayKViewModel.adjustXRange(
    combinedData: DayKChartBundle.CombinedData,
    maTriangles: List<MaTriangle>,
    monthLines: List<KLimitLine>,
    isNeedAdjust: Boolean
): DayKChartBundle = DayKChartBundle(
    isNeedAdjust = isNeedAdjust,
    combinedData = combinedData,
    limitLine = DayKChartBundle.LimitLine(maTriangles = maTriangles, monthLines = monthLines)
)

/**
 * 更新繪圖資料的狀態
 */
internal fun handleChartData(model: DayKViewModel, chartBundle: DayKChartBundle) {
    // Each call replaces the whole previous bundle, so observers only see the latest one.
    model._chartBundleState.value = chartBundle
}
