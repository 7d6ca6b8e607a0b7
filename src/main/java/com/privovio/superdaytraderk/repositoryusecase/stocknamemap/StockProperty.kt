/*
 * Maps stock categories to string codes; searchType returns the first category whose code equals
 * the input and falls back to STOCK for unknown codes.
 */
package com.privovio.superdaytraderk.repositoryusecase.stocknamemap

enum class StockProperty(val value: String) {

    /**
     * 上市
     */
    STOCK("1"),

    /**
     * 上櫃
     */
    STOCK_OTC("2"),

    /**
     * ETF
     */
    ETF("5"),

    /**
     * ETN
     */
    ETN("2135");

    companion object {

        fun searchType(value: String): StockProperty {
            return values().firstOrNull { it.value == value } ?: STOCK
        }

    }
}
