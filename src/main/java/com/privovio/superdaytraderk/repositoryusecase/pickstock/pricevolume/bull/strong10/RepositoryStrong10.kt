/*
 * Holds one stock's ID, name, ten-day change and optional volume.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong10

data class RepositoryStrong10(
    val stockId: String,
    val stockName: String,
    val quoteChanged: Double,
    val volume: Long?
)
