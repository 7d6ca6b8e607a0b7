/*
 * Carries one non-null stock signal with its ordering numbers, a time value and two boolean flags.
 */
package com.privovio.superdaytraderk.view.stock.signal

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

data class StockSignal(
  val isAvailable: Boolean,
  val signal: UseCaseStockSignal,
  val sequence: Int,
  val serialNumber: Long,
  val timeMillis: Long,
  val isNeedHighlight: Boolean
)
