/*
 * Stock row returned by MonthMARepository; volume may be null.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.monthma

data class RepositoryMonthMA(
    val stockId: String,
    val stockName: String,
    val bias: Double,
    val volume: Long?,
)
