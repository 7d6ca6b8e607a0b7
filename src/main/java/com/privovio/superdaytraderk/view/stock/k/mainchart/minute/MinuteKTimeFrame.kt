package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

/**
 * [MinuteKViewModel] 時間單位
 *
 */
enum class MinuteKTimeFrame {

    /**
     * 1分鐘
     */
    MIN1,

    /**
     * 5分鐘
     */
    MIN5
}
