package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcesell

/**
 * buySell and volume are null when the server value was not a whole number.
 */
data class RepositoryMainForceSell(
    val stockId: String,
    val buySell:Long?,
    val volume: Long?
)
