/*
 * Result row: dealRate is NaN and volume null when the source text is not numeric.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.dealerhedging

data class RepositoryDealerHedging(
    val stockId: String,
    val stockName: String,
    val dealRate: Double,
    val volume: Long?
)
