/*
 * One converted result row, where volume is nullable because its source text may not parse as a
 * Long.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong5

data class RepositoryStrong5(
    val stockId: String,
    val quoteChanged: Double,
    val volume: Long?
)
