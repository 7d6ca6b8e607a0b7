/*
 * Holds one stock row, with range as a number and volume possibly null.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossupma

data class RepositoryCrossUpMA(
    val stockId: String,
    val stockName: String,
    val range: Double,
    val volume: Long?,
)
