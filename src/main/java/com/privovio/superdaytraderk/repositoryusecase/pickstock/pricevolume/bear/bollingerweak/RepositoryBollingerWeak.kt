package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bollingerweak

/**
 * 開布林帶弱勢選股 Model
 */
data class RepositoryBollingerWeak(
    val stockId: String,
    val stockName: String,
    val diff: Double,
    val range: Double
)
