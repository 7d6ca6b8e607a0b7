/*
 * One parsed stock row; volume is null when its text isn't a whole number.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.dealcore

data class RepositoryDealCore(
    val stockId: String,
    val stockName: String,
    val price: Double,
    val volume: Long?
)
