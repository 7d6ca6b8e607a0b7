/*
 * Resolves the current stock's category through stockPropertyUseCase and falls back to STOCK when
 * no property is obtained.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.publicfeature.stockproperty.usecase.StockProperty

internal suspend fun StockOrderBookViewModel.fetchStockCategory(): StockCategory {
    // The fallback uses stockId for both of its first two fields.
    val fallback = StockProperty(
        stockId,
        stockId,
        StockCategory.STOCK
    )
    return stockPropertyUseCase
        .mapOrDefault(stockId, stockId)
        .getOrDefault(fallback)
        .category
}
