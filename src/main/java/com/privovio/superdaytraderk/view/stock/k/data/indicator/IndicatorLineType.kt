/*
 * Names each separately drawn line; the Bollinger band has three: top, middle and bottom.
 */
package com.privovio.superdaytraderk.view.stock.k.data.indicator

/**
 * 在線圖可以呈現的不同類型資料對象
 */
enum class IndicatorLineType {
    TopTrader,
    Foreign,
    Investment,
    Margin,
    BollingerTop,
    BollingerMid,
    BollingerBtm,
}
