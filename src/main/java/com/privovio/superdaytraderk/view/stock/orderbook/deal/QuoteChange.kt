/*
 * Carries a price change together with a price and the stock's category.
 */
package com.privovio.superdaytraderk.view.stock.orderbook.deal

import com.privovio.publicfeature.stockproperty.usecase.StockCategory

data class QuoteChange(val change: Double, val stockCategory: StockCategory, val price: Double)
