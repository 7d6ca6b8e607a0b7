/*
 * Holds one stock's id, name and parsed volume, as the repository returns it.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponclose

data class RepositoryLimitUpOnClose(
    /**
     * 股票代號
     */
    val stockId: String,

    /**
     * 股票名稱
     */
    val stockName: String,

    /**
     * 當沖成交量
     */
    val volume: Long?
)
