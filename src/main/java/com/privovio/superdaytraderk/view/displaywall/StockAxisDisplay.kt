/*
 * Lists how the stock price axis shows values, as price or as percentage. Each choice has a stored
 * key and a display label, and can be looked up by key.
 */
package com.privovio.superdaytraderk.view.displaywall

/**
 * 股價軸顯示方式
 */
enum class StockAxisDisplay(val key: String, val display: String) {
    Absolute("absolute", "股價"),
    Relative("relative", "百分比");

    companion object {
        val default: StockAxisDisplay by lazy { Absolute }
        val displays: List<StockAxisDisplay> by lazy { values().toList() }
        fun findByKeyOrDefault(
            key: String?,
            default: StockAxisDisplay = StockAxisDisplay.default
        ): StockAxisDisplay {
            // Keys are compared exactly. A null or unmatched key yields the given default, which
            // is Absolute unless the caller overrides it.
            return values().firstOrNull {
                it.key == key
            } ?: default
        }
    }
}
