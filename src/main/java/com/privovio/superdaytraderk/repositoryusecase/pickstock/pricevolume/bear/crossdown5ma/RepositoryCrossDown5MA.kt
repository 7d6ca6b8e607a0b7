/*
 * Holds one stock row in the form that is cached and returned.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown5ma

data class RepositoryCrossDown5MA(
    val stockId: String,
    val stockName: String,
    val volume: Long?
)
