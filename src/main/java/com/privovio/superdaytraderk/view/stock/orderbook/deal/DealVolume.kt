/*
 * Pairs a deal's volume with whether it counts as bid, ask or neutral.
 */
package com.privovio.superdaytraderk.view.stock.orderbook.deal

data class DealVolume(val volume: Long, val dealType: DealType) {

        enum class DealType() {
            Bid, Ask, Neutral
        }
    }
