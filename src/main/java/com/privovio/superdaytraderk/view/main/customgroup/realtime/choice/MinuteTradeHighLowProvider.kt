/*
 * Exposes a minute-trade record's high and low prices as floats for code that reads a
 * HighLowProvider.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.superdaytraderk.view.stock.k.data.HighLowProvider

/** 以 minuteTradeData 的最高價與最低價提供 [HighLowProvider] */
class MinuteTradeHighLowProvider(data: MinuteTradeData) : HighLowProvider{
    /**
     * Both values are read once at construction, so this provider keeps those values even if it is
     * read later.
     */
    override val high: Float = data.high.toFloat()
    override val low: Float = data.low.toFloat()
}
