package com.privovio.publicfeature.instanttick

/**
 * How the last trade was made: at the bid (內盤, a seller hit the bid), at the ask (外盤, a buyer
 * took the ask) or neither.
 */
enum class TransactionType {
    BID,
    ASK,
    NEUTRAL;

    companion object {
        /**
         * From the 內外盤旗標 of a calculation record: 1 bid, 2 ask, anything else neutral.
         */
        fun of(flag: Byte): TransactionType = when (flag.toInt()) {
            1 -> BID
            2 -> ASK
            else -> NEUTRAL
        }
    }
}
