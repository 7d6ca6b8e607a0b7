/*
 * Query input: a yyyyMMdd date and the broker names to filter on.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.repository

data class TomorrowTradeRequest(
    val yyyyMMdd: String,
    val brokerNames: List<String>,
)
