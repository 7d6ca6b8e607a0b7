package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.superdaytraderk.view.stock.orderbook.bidaskorder.BidAskOrder

/**
 * 依舊值回退：新結果非 null 採新值，否則沿用舊值。
 */
internal fun pickLatestBidAskOrder(prev: BidAskOrder?, next: BidAskOrder?): BidAskOrder? =
    if (next != null) next else prev
