package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcesell

/**
 * buySell is null when the server value was not a number, volume when it was not a whole number.
 */
data class RepositoryMainForceSell(
    val stockId: String,
    val buySell:Double?,
    val volume: Long?
)
