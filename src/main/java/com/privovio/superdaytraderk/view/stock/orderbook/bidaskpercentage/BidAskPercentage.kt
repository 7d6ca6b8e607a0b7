/*
 * Holds the bid and ask sides of the order book as whole-number percentages.
 */
package com.privovio.superdaytraderk.view.stock.orderbook.bidaskpercentage

data class BidAskPercentage(val bidPercentage: Int, val askPercentage: Int)
