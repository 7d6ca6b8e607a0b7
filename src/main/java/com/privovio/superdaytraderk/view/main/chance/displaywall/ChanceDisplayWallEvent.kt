package com.privovio.superdaytraderk.view.main.chance.displaywall

/**
 * 首頁表列發出的事件
 */
enum class ChanceDisplayWallEvent {
    /**
     * 點擊查看按鈕
     */
    CheckItOut,

    /**
     * 下訊號原因
     */
    Signal,

    /**
     * 加入選股
     */
    AddInChoice
}
