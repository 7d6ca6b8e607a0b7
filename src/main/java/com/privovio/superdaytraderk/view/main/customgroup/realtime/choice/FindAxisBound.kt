/*
 * Resolves a key to a StockAxisBound using its findByKeyOrDefault fallback lookup.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.view.displaywall.StockAxisBound

private fun findAxisBound(key: String): StockAxisBound = StockAxisBound.findByKeyOrDefault(key)
