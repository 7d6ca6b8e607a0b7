package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonclose

/**
 * 出現類股跌停收盤
 * @param stockId 股票代號
 * @param stockName 股票名稱
 * @param volume 當沖成交量
 */
data class RepositoryLimitDownOnClose(
    val stockId: String,
    val stockName: String,
    val volume: Long?
)
