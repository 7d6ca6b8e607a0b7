/*
 * Bundles top-trader records with a total-volume flag and a nullable adjustment value.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.toptrader

data class TopTraderChartBundle(
    val topTraders: List<TopTrader>,
    val isTotalVolume: Boolean,
    val isNeedAdjust: Int?
)
