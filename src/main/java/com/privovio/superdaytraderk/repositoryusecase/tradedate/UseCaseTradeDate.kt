/*
 * Holds the three dates produced by TradeDateUseCase.
 */
package com.privovio.superdaytraderk.repositoryusecase.tradedate

data class UseCaseTradeDate(
    val the190: String,
    val pre: String,
    val latest: String,
)
