/*
 * Resolves a key to a StockAxisDisplay using its findByKeyOrDefault fallback lookup.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.view.displaywall.StockAxisDisplay

private fun findAxisDisplay(key: String): StockAxisDisplay = StockAxisDisplay.findByKeyOrDefault(key)
