/*
 * Turns signal keys into tick channels: null means all channels, and unknown keys are dropped.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

private fun resolveChannels(signalKeys: Set<String>?): List<String> =
    signalKeys?.mapNotNull { UseCaseStockSignal.findByKey(it)?.channel }
        ?: UseCaseStockSignal.allChannels
