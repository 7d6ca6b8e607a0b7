package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bignegativek

/**
 * [BigNegativeKRepository]的輸出
 */
data class RepositoryBigNegativeK(
    val stockId: String,
    val stockName: String,
    val realKRate: Double,
    val volume: Long?
)
