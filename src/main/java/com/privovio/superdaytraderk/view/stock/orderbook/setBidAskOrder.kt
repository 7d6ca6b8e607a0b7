/*
 * Stores the given order as the value of the view model's _bidAskOrderFlow.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.superdaytraderk.view.stock.orderbook.bidaskorder.BidAskOrder

/**
 * 目前委託資料 [BidAskOrder]
 *
 * @param order 委託資料
 */
internal fun StockOrderBookViewModel.setBidAskOrder(
    order: BidAskOrder
) {
    _bidAskOrderFlow.value = order
}
