/*
 * Row state for one signal: locked when not available, highlighted when selected.
 */
package com.privovio.superdaytraderk.view.signal

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

data class SignalItem(
    val isAvailable: Boolean,
    val isSelected: Boolean,
    val signal: UseCaseStockSignal
)
