package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup20ma

/**
 * @param volume 當沖成交量
 */
data class RepositoryCrossUp20MA(
    val stockId: String,
    val stockName: String,
    val volume: Long?
)
