package com.privovio.superdaytraderk.view.stock.k.subchart.volume

/**
 * 時間
 */
enum class VolumeTimeFrame {
    LINE,   // 即時
    MIN1,   // 1分K
    MIN5,   // 5分K
    DAY     // 日
}
