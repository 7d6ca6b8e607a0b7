package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.daytradevolume

/**
 * 當沖成交量
 *
 * @property stockId 股票代號
 * @property volumeRate 昨量比
 * @property volume 當沖成交量
 */
data class RepositoryDayTradeVolume(
    val stockId: String,
    val volumeRate: Double,
    val volume: Long?
)
