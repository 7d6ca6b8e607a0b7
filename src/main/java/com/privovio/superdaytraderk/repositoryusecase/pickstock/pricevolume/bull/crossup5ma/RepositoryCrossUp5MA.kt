/*
 * Cached per-stock result, where volume is null for unparsable text.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup5ma

data class RepositoryCrossUp5MA(
    val stockId: String,
    val stockName: String,
    val volume: Long?
)
