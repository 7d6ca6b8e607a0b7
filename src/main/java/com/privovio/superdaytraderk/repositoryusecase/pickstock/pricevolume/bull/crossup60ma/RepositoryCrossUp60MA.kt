/*
 * Holds one stock's id, name and optional volume for caching.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup60ma

data class RepositoryCrossUp60MA(
    val stockId: String,
    val stockName: String,
    val volume: Long?,
)
