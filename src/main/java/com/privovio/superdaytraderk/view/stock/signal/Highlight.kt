/*
 * Holds a serial number and a nullable signal, compared by value.
 */
package com.privovio.superdaytraderk.view.stock.signal

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

data class Highlight(val serialNumber: Long, val signal: UseCaseStockSignal?)
