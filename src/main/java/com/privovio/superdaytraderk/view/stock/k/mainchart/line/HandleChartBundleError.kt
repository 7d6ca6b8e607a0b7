/*
 * Reports any failure downstream as a null chart bundle instead of a chart.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<LineKChartBundle?>.handleChartBundleError(e: Throwable) {
    emit(null)
}
