/*
 * Stock entry returned and cached; volume is null when the text isn't a whole number.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponce

data class RepositoryLimitUpOnce(
    val stockId : String,
    val stockName : String,
    val volume : Long?
)
