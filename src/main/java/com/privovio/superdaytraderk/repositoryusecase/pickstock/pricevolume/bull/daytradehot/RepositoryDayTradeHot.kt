package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.daytradehot

/**
 * 當沖熱門
 *
 * @property stockId 股票代號
 * @property stockName 股票名稱
 * @property volume 當沖成交量
 */
data class RepositoryDayTradeHot(
    val stockId: String,
    val stockName: String,
    val volume: Long?
)
