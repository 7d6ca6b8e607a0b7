/*
 * Holds one limit-down stock for callers. volume is null when the service's text does not parse as
 * a Long.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonce

data class RepositoryLimitDownOnce(
    /**
     * 股票代號
     */
    val stockId: String,
    /**
     * 名稱
     */
    val stockName: String,
    /**
     * 成交量
     */
    val volume: Long?
)
