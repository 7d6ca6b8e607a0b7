/*
 * Constants only, one page address for each recommended tool app, so each icon's address can be
 * changed in one place.
 */
package com.privovio.superdaytraderk.view.other

/**
 * 「推薦好工具」各 App 的頁面網址，點圖示時以 ACTION_VIEW 開啟。
 */
object ToolIconConstant {
    const val chip_k = "https://www.app.example/landing/chipk"
    const val trend_k = "https://www.app.example/landing/trendk"
    const val chip_k_lite = "https://www.app.example/landing/chipklite"
    const val high_dividend = "https://www.app.example/landing/highdividend"
}
