/*
 * Domain record for one stock: id, name, real-K rate and optional volume.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigpositivek

data class RepositoryBigPositiveK(
    val stockId: String,
    val stockName: String,
    val realKRate: Double,
    val volume: Long?,
)
