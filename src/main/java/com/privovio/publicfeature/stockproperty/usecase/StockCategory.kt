package com.privovio.publicfeature.stockproperty.usecase

/**
 * What kind of security a stock id is; it decides e.g. how prices are shown.
 */
enum class StockCategory {
    /** 股票 */
    STOCK,

    /** 指數股票型基金 */
    ETF,
}
