/*
 * Adds up bid and ask volume over every price level and turns the totals into a whole-number bid
 * share plus the matching ask share.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import com.privovio.publicfeature.pricestatistic.usecase.PriceStatistic
import com.privovio.superdaytraderk.view.stock.orderbook.bidaskpercentage.BidAskPercentage
import kotlin.math.roundToInt

/**
 * 計算外內盤比
 *
 * @param priceStats 各價量成交資訊 [PriceStatistic]
 * @return [BidAskPercentage]
 */
internal fun calculateBidAskPercentage(priceStats: List<PriceStatistic>): BidAskPercentage {
    val totalBid = priceStats.sumOf { it.bidVolume }.toLong()
    val totalAsk = priceStats.sumOf { it.askVolume }.toLong()
    // Bid share in percent: bid 30 and ask 70 give 30.0, while both totals at zero give 0/0.0,
    // which is NaN.
    val bidAskPercentage = ((totalBid / (totalAsk + totalBid).toDouble()) * 100)
    val outerDiskPercentageInt: Int
    val innerDiskPercentageInt: Int
    when {
        // NaN means no volume was traded, so both shares are 0 and do not add up to 100.
        bidAskPercentage.isNaN() -> {
            outerDiskPercentageInt = 0
            innerDiskPercentageInt = 0
        }
        else -> {
            outerDiskPercentageInt = bidAskPercentage.roundToInt()
            // Setting ask to 100 minus the rounded bid keeps the pair at exactly 100, so 33.4
            // becomes 33 and 67.
            innerDiskPercentageInt = 100 - outerDiskPercentageInt
        }
    }
    return BidAskPercentage(
        bidPercentage = outerDiskPercentageInt,
        askPercentage = innerDiskPercentageInt
    )
}
