package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData

/**
 * The minute trade a price entry of the realtime chart stands for (the entry's data object).
 */
data class MinuteTradePayload(val minuteTrade: MinuteTradeData)
