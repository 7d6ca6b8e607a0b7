/*
 * Pairs one stock ID with a list of broker names.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.repository

data class RepositoryTomorrowTrade(
    val stockId: String,
    val brokerNames: List<String>
)
