package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData

// 以股票代號配對分時資料
private fun minuteTradesPair(
    stockId: String,
    list: List<MinuteTradeData>
): Pair<String, List<MinuteTradeData>> = stockId to list
