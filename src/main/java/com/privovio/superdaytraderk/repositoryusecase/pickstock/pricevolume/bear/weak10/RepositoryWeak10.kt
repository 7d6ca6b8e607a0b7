/*
 * Holds one stock's ID, name, numeric price change and optional volume.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak10

data class RepositoryWeak10(
    val stockId: String,
    val stockName: String,
    val quoteChanged: Double,
    val volume: Long?
)
