package com.privovio.superdaytraderk.repositoryusecase.instanttick

import com.privovio.publicfeature.instanttick.TransactionType

/**
 * 當沖K 結合 成交/五檔 得到的即時報價
 */
data class DayTradeKTick(
    /**
     * 股票代號
     */
    val stockId: String,
    /**
     * 開盤價
     */
    val open: Double,
    /**
     * 最高價
     */
    val high: Double,
    /**
     * 最低價
     */
    val low: Double,
    /**
     * 收盤價
     */
    val close: Double,
    /**
     * 漲停價
     */
    val limitUp: Double,
    /**
     * 跌停價
     */
    val limitDown: Double,
    /**
     * 參考價
     */
    val refPrice: Double,
    /**
     * 平均價
     */
    val avgPrice: Double,
    /**
     * 漲跌價位 (+/- N)
     */
    val priceChanged: Double,
    /**
     * 漲跌價幅 (+/- x%)
     */
    val quoteChanged: Double,
    /**
     * 總成交量
     */
    val totalVolume: Double,
    /**
     * 資訊更新時的成交量
     */
    val tickVolume: Double,
    /**
     * 最後一筆成交時間(Millis)
     */
    val timeMillis: Long,
    /**
     * 最後一筆成交的交易方式
     */
    val transactionType: TransactionType,
    /**
     * 代表投資人看多或看空的狀態。(看多、平盤、看空)
     */
    val investorStatus: Int,
)
