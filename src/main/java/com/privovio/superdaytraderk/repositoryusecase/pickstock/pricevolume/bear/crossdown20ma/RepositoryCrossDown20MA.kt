/*
 * Holds one stock's id, name and parsed volume, which may be null.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown20ma

data class RepositoryCrossDown20MA(
    val stockId: String,
    val stockName: String,
    val volume: Long?
)
