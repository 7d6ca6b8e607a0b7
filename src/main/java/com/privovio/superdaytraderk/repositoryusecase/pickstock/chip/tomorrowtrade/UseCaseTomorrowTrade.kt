/*
 * Immutable data holder pairing a stock id with a buy/sell rate.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade

data class UseCaseTomorrowTrade(
    val stockId: String,
    val buySellRate: Double
)
