/*
 * Exposes a minute-trade record's high and low as floats through HighLowProvider, read once when
 * the payload is built.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.superdaytraderk.view.stock.k.data.HighLowProvider

/*
內含最大最小值
 */
internal class CustomGroupRealtimeNormalPayload(data: MinuteTradeData) : HighLowProvider {
    override val high = data.high.toFloat()
    override val low = data.low.toFloat()
}
