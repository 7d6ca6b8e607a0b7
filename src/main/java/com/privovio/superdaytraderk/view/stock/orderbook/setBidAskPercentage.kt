/*
 * Stores the given percentages as the value of the view model's _bidAskFlow.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.superdaytraderk.view.stock.orderbook.bidaskpercentage.BidAskPercentage

/**
 * 外內盤比
 *
 * @param percentage 外內盤比
 */
internal fun StockOrderBookViewModel.setBidAskPercentage(
    percentage: BidAskPercentage
) {
    _bidAskFlow.value = percentage
}
