package com.privovio.superdaytraderk.view.stock.k.subchart.macd

/**
 * 即時 MACD 資料類型
 */
enum class MacdTimeFrame {
    /** 線圖 or 1 分 k */
    MIN1,

    /** 5 分 k */
    MIN5,

    /** 日以上 */
    DAY
}
