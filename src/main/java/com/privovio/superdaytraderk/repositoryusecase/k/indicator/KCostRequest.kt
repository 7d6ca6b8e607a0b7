/*
 * Names the stock and the row count sent as DTRange.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.indicator

data class KCostRequest(
    val stockId: String,
    val dataSize: Int
)
