package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.superdaytraderk.ext.isValid

class HasValidMinuteTradesLambda {
    // True when every close price is valid and there is more than one minute of data.
    suspend operator fun invoke(minuteTrades: List<MinuteTradeData>): Boolean {
        // An empty list passes all(), so the size check rejects it, as it does a single minute.
        return minuteTrades.all { minute -> minute.close.isValid() } && minuteTrades.size > 1
    }
}
