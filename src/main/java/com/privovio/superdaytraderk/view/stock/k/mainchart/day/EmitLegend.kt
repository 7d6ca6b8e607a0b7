/*
 * Publishes one legend to the view model's legend state.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.day

/**
 * 輸出圖例
 */
internal suspend fun emitLegend(
    model: DayKViewModel,
    legend: DayKLegend
) {
    model._legendState.emit(legend)
}
