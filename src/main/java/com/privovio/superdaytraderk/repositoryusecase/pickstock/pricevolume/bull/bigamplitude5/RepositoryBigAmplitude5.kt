/*
 * Holds one screened stock, with amplitude parsed to a Double and volume to an optional Long.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigamplitude5

data class RepositoryBigAmplitude5(
    /**
     * 股票ID
     */
    val stockId: String,
    /**
     *股票名稱
     */
    val stockName: String,
    /**
     * 近五日震幅(%)
     */
    val amplitude: Double,
    /**
     * 當沖成交量
     */
    val volume: Long?
)
