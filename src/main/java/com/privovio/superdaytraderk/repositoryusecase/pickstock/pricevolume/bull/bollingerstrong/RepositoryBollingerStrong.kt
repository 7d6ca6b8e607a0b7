/*
 * Parsed stock row with numeric diff and range, stored in the cache.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bollingerstrong

data class RepositoryBollingerStrong(
    val stockId: String,
    val stockName: String,
    val diff: Double,
    val range: Double
)
