/*
 * Holds one mapped stock row with a numeric price change and an optional volume.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak5

data class RepositoryWeak5(
    val stockId: String,
    val stockName: String,
    val quoteChanged: Double,
    val volume: Long?
)
