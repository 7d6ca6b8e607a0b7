/*
 * Lists the choices for the bounds of the stock price axis. Each choice has a stored key and a
 * display label, and the companion resolves a stored key back to a choice.
 */
package com.privovio.superdaytraderk.view.displaywall

/**
 * 股價軸邊界
 */
enum class StockAxisBound(val key: String, val display: String) {
    HL("hl", "高低點"),
    Percent5("percent5", "5%"),
    Limit("limit", "漲跌停");

    companion object {
        val default: StockAxisBound by lazy { HL }
        val displays: List<StockAxisBound> by lazy { values().toList() }

        fun findByKeyOrDefault(
            key: String?,
            default: StockAxisBound = StockAxisBound.default
        ): StockAxisBound {
            // Matching on key is exact. A null or unknown key returns the given default, which is
            // HL unless the caller passes another.
            return values().firstOrNull {
                it.key == key
            } ?: default
        }
    }
}
