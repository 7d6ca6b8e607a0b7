/*
 * Carries one point's values for a line K chart legend, where avgPrice, twa00 and cdp may be
 * absent.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.view.stock.k.data.Cdp
import com.privovio.superdaytraderk.view.stock.k.data.OHLC

data class LineKLegend(
    val isHighlighting: Boolean,
    val ohlc: OHLC,
    val avgPrice: Double?,
    val twa00: Double?,
    val cdp: Cdp?
)
