/*
 * Resolves a key to its StockAxisBound through findByKeyOrDefault, which supplies a default when
 * the key has no match.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.view.displaywall.StockAxisBound

private fun stockAxisBoundOf(key: String): StockAxisBound {
    return StockAxisBound.findByKeyOrDefault(key)
}
