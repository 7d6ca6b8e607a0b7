package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.view.displaywall.StockAxisBound

/**
 * Maps a boolean flag to [StockAxisBound]: [StockAxisBound.Limit] when true,
 * otherwise [StockAxisBound.HL].
 */
private fun Boolean.axisBoundOf(): StockAxisBound =
    if (this) StockAxisBound.Limit else StockAxisBound.HL
