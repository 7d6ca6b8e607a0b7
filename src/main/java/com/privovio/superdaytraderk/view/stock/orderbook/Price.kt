/*
 * Represents an order price as exactly one of three cases: no price, market price, or a limit
 * price with reference values.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.publicfeature.stockproperty.usecase.StockCategory

/**
 * Sealed, so a when over Price can cover None, Market and Limit without an else branch.
 */
sealed class Price {

    object None : Price()

    object Market : Price()

    data class Limit(
        val price: Double,
        val stockCategory: StockCategory,
        val referencePrice: Double,
        val limitUp: Double,
        val limitDown: Double
    ) : Price()
}
