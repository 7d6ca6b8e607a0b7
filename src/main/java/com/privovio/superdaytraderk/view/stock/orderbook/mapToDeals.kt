/*
 * Converts a batch of trade-history records into display deals and stores the batch's last record
 * in the view model's lastTrade. The bid, ask and trade prices of each record become Price values
 * that carry the stock category, reference price and limit-up/down. Each quote change is measured
 * against the record that follows it in the list.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.publicfeature.tradehistory.usecase.TradeHistory
import com.privovio.superdaytraderk.view.stock.orderbook.deal.Deal
import com.privovio.superdaytraderk.view.stock.orderbook.deal.DealVolume
import com.privovio.superdaytraderk.view.stock.orderbook.deal.QuoteChange

/**
 * 將 [TradeHistory] 轉換成 [Deal]
 */
internal fun StockOrderBookViewModel.mapToDeals(
    trades: List<TradeHistory>,
    stockCategory: StockCategory
): List<Deal> {
    // An empty batch returns an empty list and leaves lastTrade as it was.
    val newLastTrade = trades.lastOrNull()
    return if (newLastTrade != null) {
        lastTrade = newLastTrade
        trades.mapIndexed { index, trade ->
            val referencePrice = trade.referencePrice
            val limitUp = trade.limitUp
            val limitDown = trade.limitDown
            // quoteChange is this price minus the next element's price, so prices 101 then 100
            // give the first deal a change of 1. The final element has no successor and gets NaN.
            Deal(
                timeInMillis = trade.timeInMillis,
                buyPrice = when (val bidPrice = trade.bidPrice) {
                    // A Price.None side quote stays None, and only a Limit is wrapped together
                    // with the price bands.
                    TradeHistory.Price.None -> Price.None
                    is TradeHistory.Price.Limit -> Price.Limit(
                        price = bidPrice.value,
                        stockCategory = stockCategory,
                        referencePrice = referencePrice,
                        limitUp = limitUp,
                        limitDown = limitDown
                    )
                },
                sellPrice = when (val askPrice = trade.askPrice) {
                    TradeHistory.Price.None -> Price.None
                    is TradeHistory.Price.Limit -> Price.Limit(
                        price = askPrice.value,
                        stockCategory = stockCategory,
                        referencePrice = referencePrice,
                        limitUp = limitUp,
                        limitDown = limitDown
                    )
                },
                tradePrice = Price.Limit(
                    price = trade.price,
                    stockCategory = stockCategory,
                    referencePrice = trade.referencePrice,
                    limitUp = limitUp,
                    limitDown = limitDown
                ),
                quoteChange = trades.getOrNull(index + 1)?.let { nextTrade ->
                    QuoteChange(
                        change = trade.price - nextTrade.price,
                        stockCategory = stockCategory,
                        price = trade.price
                    )
                } ?: QuoteChange(
                    change = Double.NaN,
                    stockCategory = stockCategory,
                    price = trade.price
                ),
                dealVolume = DealVolume(
                    volume = trade.tradeVolume,
                    dealType = when (trade.type) {
                        // The when lists Ask, Bid and Neutral with no else branch, so it compiles
                        // only while these cover every TradeType.
                        TradeHistory.TradeType.Ask -> DealVolume.DealType.Ask
                        TradeHistory.TradeType.Bid -> DealVolume.DealType.Bid
                        TradeHistory.TradeType.Neutral -> DealVolume.DealType.Neutral
                    }
                )
            )
        }
    } else {
        emptyList()
    }
}
