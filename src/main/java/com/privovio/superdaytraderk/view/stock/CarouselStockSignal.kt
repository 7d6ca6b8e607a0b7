/*
 * Pairs a stock name with a UseCaseStockSignal as a plain immutable value.
 */
package com.privovio.superdaytraderk.view.stock

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

data class CarouselStockSignal(
    val stockName: String,
    val signal: UseCaseStockSignal
)
