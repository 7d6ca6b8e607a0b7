/*
 * Replaces the value of the view model's _dealListFlow with the given deals.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.superdaytraderk.view.stock.orderbook.deal.Deal

/**
 * 成交明細
 *
 * @param list 成交明細
 */
internal fun StockOrderBookViewModel.setDealList(
    list: List<Deal>
) {
    _dealListFlow.value = list
}
