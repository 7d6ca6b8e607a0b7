/*
 * Builds a BidAskOrder from one unexecuted order. Both sides are mapped with the same maximum
 * volume, stock category, and the commodity's reference, limit-up and limit-down prices.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.publicfeature.commodity.usecase.StockCommodity
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder
import com.privovio.superdaytraderk.view.stock.orderbook.bidaskorder.BidAskOrder

internal fun StockOrderBookViewModel.toBidAskOrder(
    order: UnexecutedOrder,
    commodity: StockCommodity,
    stockCategory: StockCategory
): BidAskOrder {
    // Takes the largest single volume across both sides, or 0 when both sides are empty. For
    // example, bids 5 and 12 with ask 8 give 12, which both sides then receive.
    val maxVolume = maxOf(
        order.bidOrders.maxOfOrNull { it.volume } ?: 0L,
        order.askOrders.maxOfOrNull { it.volume } ?: 0L
    )

    val bidOrders = order.bidOrders.mapViewOrder(
        commodity.referencePrice,
        commodity.limitUp,
        commodity.limitDown,
        maxVolume,
        stockCategory
    )
    val askOrders = order.askOrders.mapViewOrder(
        commodity.referencePrice,
        commodity.limitUp,
        commodity.limitDown,
        maxVolume,
        stockCategory
    )
    // The totals are summed from the raw order volumes, not the mapped rows, and an empty side
    // sums to 0.
    return BidAskOrder(
        bidOrders,
        askOrders,
        order.bidOrders.sumOf { it.volume },
        order.askOrders.sumOf { it.volume }
    )
}
