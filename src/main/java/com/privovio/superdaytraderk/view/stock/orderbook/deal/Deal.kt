/*
 * Groups one trade: its time in milliseconds, its sell, buy and trade prices, its quote change and
 * its volume.
 */
package com.privovio.superdaytraderk.view.stock.orderbook.deal

import com.privovio.superdaytraderk.view.stock.orderbook.Price

data class Deal(
    val timeInMillis: Long,
    val sellPrice: Price,
    val buyPrice: Price,
    val tradePrice: Price,
    val quoteChange: QuoteChange,
    val dealVolume: DealVolume
)
