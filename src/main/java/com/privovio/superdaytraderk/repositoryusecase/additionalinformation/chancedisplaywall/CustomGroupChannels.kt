package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

/**
 * Turns the stored channel set into a list; when nothing is stored, all stock-signal channels are used.
 */
internal fun Set<String>?.customGroupChannels(): List<String> =
    this?.toList() ?: UseCaseStockSignal.allChannels
