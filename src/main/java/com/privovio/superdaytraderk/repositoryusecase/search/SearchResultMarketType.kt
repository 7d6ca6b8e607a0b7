package com.privovio.superdaytraderk.repositoryusecase.search

/**
 *
 * 股票市場類型
 */
enum class SearchResultMarketType {
    // 上市
    Tse,

    // 上櫃
    Otc,

    // 興櫃
    Emerging,

    // 美股
    UsaStock,

    // 國際指數
    InternationalIndex,

    // 不認識
    Unknow,
}
